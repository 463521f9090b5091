/*
 * Ends a voice playback when the player finishes. The player is released and set to null before
 * stopPlaying runs, so stopPlaying's null check skips a second stop and release.
 */
package unnamed;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {

	final VoicePlayClickListener owner; 
	VoicePlayCompletionListener(VoicePlayClickListener onwer)
	{
		this.owner = onwer;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.player.release();
		owner.player = null;
		owner.stopPlaying();
	}
}
