/*
 * Shows the outcome of a team public-status change on the UI thread. The progress dialog always
 * closes; status 0 shows a toast and finishes the activity, and other codes only show a toast.
 */
package unnamed;

import com.norbenex.client.business.team.ModifyTeamPublicStatusActivity;

class ModifyStatusTask implements Runnable {
	final ModifyStatusHandler owner;
	final int statusCode;

	ModifyStatusTask(ModifyStatusHandler modifyStatusHandler, int statusCode) {
		owner = modifyStatusHandler;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		owner.activity.dismissProgressDialog();
		if( statusCode==0 ){
			owner.activity.showToast("\u4fee\u6539\u6210\u529f");
			owner.activity.finish();
		} else {
			owner.activity.showToast("\u4fee\u6539\u5931\u8d25");
		}
	}
}
