/*
 * Reads recorded track points from disk and converts track files. Each path is tried first through
 * its ".trackpoint" companion with TrackpointFileParser, and then as a plain file with
 * TrackPointFileReader. Loading and streaming run as BaseTask objects dispatched through the
 * session's DataCallback; when that is null, nothing runs. The two file methods run on the calling
 * thread and report failure as null or false.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.DocumentException;

public class TrackPointUtils {
	
	/**
	 * Delivers all points of one track to a TrackPointListener.
	 */
	public static class LoadTrackPointsTask extends BaseTask{
		
		private TrackPointListener callback = null;
		private String path = null;
		
		public LoadTrackPointsTask(String ref, TrackPointListener c) {
			callback = c;
			path = ref;
		}

		@Override
		public void run() {
			// An empty path returns without any callback, while a path with neither file gets
			// onTrackPoints(null).
			if (TextUtils.isEmpty(path)) {
				return;
			}
			
			if (FileUtils.fileExists(path+".trackpoint")) {
				TrackpointFileParser parser = new TrackpointFileParser();
				// If the companion exists but fails to open, the listener is never called.
				if (parser.open(path)) {
					parser.readAll(callback);
				}
			} else if (FileUtils.fileExists(path)) {
				TrackPointFileReader reader = new TrackPointFileReader();
				// The reader fills a list with an initial capacity of 50 that grows as needed, and
				// the whole list is passed in one callback.
				ArrayList<TrackPoint> list = new ArrayList<TrackPoint>(50);
				reader.parse(path, list);
				if (callback != null) {
					callback.onTrackPoints(list);
				}
			} else if (callback != null) {
				callback.onTrackPoints(null);
			}
		}
	}
	
	/**
	 * Delivers a track point by point to a TrackListener.
	 */
	public static class StreamTrackPointsTask extends BaseTask{
		
		private TrackListener consumer = null;
		private String path = null;
		
		public StreamTrackPointsTask(String ref, TrackListener c) {
			consumer = c;
			path = ref;
		}

		@Override
		public void run() {
			if (TextUtils.isEmpty(path)) {
				return;
			}
			
			if (FileUtils.fileExists(path+".trackpoint")) {
				TrackpointFileParser parser = new TrackpointFileParser();
				if (parser.open(path)) {
					parser.forEachPoint(consumer);
				}
			} else if (FileUtils.fileExists(path)) {
				TrackPointFileReader reader = new TrackPointFileReader();
				List<TrackPoint> list = new ArrayList<TrackPoint>(50);
				reader.parse(path, list);
				if (consumer != null) {
					// Null entries in the parsed list are skipped, and the list is cleared after
					// onEnd.
					Iterator<TrackPoint> i = list.iterator();
					while (i.hasNext()) {
						TrackPoint p = i.next();
						if (p != null) {
							consumer.onPoint(p);
						}
					}
					consumer.onEnd();
					list.clear();
				}
			} else if (consumer != null) {
				// A missing track still ends the stream with onEnd, so the consumer sees an end
				// even with no points.
				consumer.onEnd();
			}
		}
		
	}
	
	public static void loadTrackPoints(UserExerciseInfo ex, TrackPointListener consumer) {
		if (ex == null || consumer == null) {
			return;
		}
		
		// The path joins the exercise's directory, the platform separator and its name, so
		// "tracks" and "ride1" give "tracks/ride1" on Android.
		loadTrackPoints(ex.getPath()+File.separator+ex.getName(), consumer);
	}
	
	public static void loadTrackPoints(String f, TrackPointListener consumer) {
		if (TextUtils.isEmpty(f) == true || consumer == null) {
			return;
		}
		
		// The task runs wherever the DataCallback dispatches it; with no callback registered, the
		// request is dropped without notice.
		DataCallback dm = SessionManager.getDataCallback();
		LoadTrackPointsTask task = new LoadTrackPointsTask(f, consumer);
		if (dm != null && task != null) {
			dm.dispatch(task);
		}
	}
	
	public static void streamTrackPoints(String f, TrackListener consumer) {
		if (TextUtils.isEmpty(f) == true || consumer == null) {
			return;
		}
		
		DataCallback dm = SessionManager.getDataCallback();
		StreamTrackPointsTask task = new StreamTrackPointsTask(f, consumer);
		if (dm != null && task != null) {
			dm.dispatch(task);
		}
	}
	
	// Rebuilds the track file at f from its ".trackpoint" companion; returns f on success.
	public static String validateTrackFile(String f) {
		if (TextUtils.isEmpty(f)) {
			return null;
		}
		
		// f itself is opened with TrackHeaderReader, and its companion is parsed; both must open
		// for points to be collected.
		String t = f+".trackpoint";
		if (FileUtils.fileExists(t) == false) {
			return null;
		}
		
		try {
			TrackHeaderReader header = new TrackHeaderReader();
			if (false == header.open(f)) {
				return null;
			}
			
			TrackpointFileParser parser = new TrackpointFileParser();
			boolean result = parser.open(t);
			List<TrackPoint> trackpoints = new ArrayList<TrackPoint>(5);
			// A companion that fails to open is skipped, and f is still returned.
			if (result) {
				TrackPointBatchCollector collector = new TrackPointBatchCollector(header, trackpoints);
				parser.forEachPoint(collector);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (DocumentException e) {
			e.printStackTrace();
			return null;
		}
		
		return f;
	}
	
	/**
	 * Creates out's parent directories and deletes any existing out, then opens out with
	 * TrackHeaderReader and feeds it the companion's points through TrackPointCollector. Empty
	 * arguments, a missing companion or a header that fails to open return false.
	 */
	public static boolean convertTrackFile(String in, String out) {
		if (TextUtils.isEmpty(in) || TextUtils.isEmpty(out)) {
			return false;
		}
		String src = in + ".trackpoint";
		if (FileUtils.fileExists(src) == false) {
			return false;
		}
		
		File f = new File(out);
		if (f.getParentFile().exists() == false) {
			f.getParentFile().mkdirs();
		}
		f.delete();
		
		try {
			TrackHeaderReader header = new TrackHeaderReader();
			if (!header.open(out)) {
				return false;
			}
			
			TrackpointFileParser parser = new TrackpointFileParser();
			boolean result = parser.open(src);
			List<TrackPoint> trackpoints = new ArrayList<TrackPoint>(5);
			// As in validateTrackFile, a companion that fails to open is skipped, and the method
			// still returns true.
			if (result) {
				TrackPointCollector collector = new TrackPointCollector(header, trackpoints);
				parser.forEachPoint(collector);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (DocumentException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
