// Stand-in for the newer EaseMob chat SDK (com.hyphenate.util.VoiceRecorder): records a voice message through
// Android's MediaRecorder to a file, and tells the given handler the sound level (0..13) while it records.
package com.hyphenate.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

	private final Handler handler;
	private volatile MediaRecorder recorder;
	private volatile boolean recording;
	private long startTime;
	private File file;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Starts recording to basePath/user+time.amr; without a basePath, to the app's files folder "voice".
	 * Returns the path of the file.
	 */
	public String startRecording(String basePath, String userName, Context context) throws IOException {
		discardRecording();
		File dir = basePath != null ? new File(basePath) : new File(context.getFilesDir(), "voice");
		dir.mkdirs();
		file = new File(dir, userName + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioChannels(1);
		recorder.setAudioSamplingRate(8000);
		recorder.setAudioEncodingBitRate(64);
		recorder.setOutputFile(file.getAbsolutePath());
		recorder.prepare();
		recorder.start();
		recording = true;
		startTime = System.currentTimeMillis();
		new Thread(new LevelReporter(recorder)).start();
		return file.getAbsolutePath();
	}

	public boolean isRecording() {
		return recording;
	}

	/** stops and deletes the file being recorded */
	public void discardRecording() {
		stopRecorder();
		if (file != null && file.exists() && !file.isDirectory()) {
			file.delete();
		}
		file = null;
	}

	/** stops; returns the length in whole seconds, or 401 where nothing could be recorded (no permission) */
	public int stopRecoding() {
		if (recorder == null) {
			return 0;
		}
		stopRecorder();
		if (file == null || !file.exists() || !file.isFile()) {
			return 401;
		}
		if (file.length() == 0) {
			file.delete();
			return 401;
		}
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	private void stopRecorder() {
		recording = false;
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stopped before any sound was taken: the file stays empty
			}
			recorder.release();
			recorder = null;
		}
	}

	private class LevelReporter implements Runnable {
		private final MediaRecorder current;

		LevelReporter(MediaRecorder current) {
			this.current = current;
		}

		@Override
		public void run() {
			while (recording && recorder == current) {
				try {
					int level = current.getMaxAmplitude() * 13 / 0x7FFF;
					handler.sendEmptyMessage(Math.min(13, Math.max(0, level)));
					Thread.sleep(100);
				} catch (Exception e) {
					return;
				}
			}
		}
	}
}
