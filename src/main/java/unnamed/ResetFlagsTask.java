/*
 * Timer task that clears the activity class's exit-pending and exit-scheduled flags when it fires.
 */
package unnamed;

import com.norbenex.client.NorbenexActivity;

import java.util.TimerTask;

public class ResetFlagsTask extends TimerTask {

	final NorbenexActivity activity;

	public ResetFlagsTask(NorbenexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NorbenexActivity.setExitPending(false);
		NorbenexActivity.setExitScheduled(false);
	}
}
