/*
 * Runs the activity's route-with-pictures preparation on this thread, then posts a
 * CyclingDetailUiUpdater to the UI thread. The progress dialog is therefore dismissed only after
 * the preparation returns.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CreateCyclingDetailActivity;

public class CyclingDetailFinishThread extends Thread {
	final CreateCyclingDetailActivity activity;
	
	public CyclingDetailFinishThread(CreateCyclingDetailActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		CreateCyclingDetailActivity.accessPrepareRouteWithPics(activity);
		activity.runOnUiThread(new CyclingDetailUiUpdater(this));
	}

}
