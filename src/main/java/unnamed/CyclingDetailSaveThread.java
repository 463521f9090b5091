/*
 * Runs the activity's route upload on this thread instead of the caller's; nothing is posted back
 * to the UI thread here.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CreateCyclingDetailActivity;

public class CyclingDetailSaveThread extends Thread {
	final CreateCyclingDetailActivity activity;
	
	public CyclingDetailSaveThread(CreateCyclingDetailActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		CreateCyclingDetailActivity.accessUploadRoute(activity);
	}
}
