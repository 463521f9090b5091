/*
 * Shows the outcome of an ignore-team request on the UI thread, reaching the activity through its
 * handler.
 */
package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;

import de.greenrobot.event.EventBus;

class IgnoreTeamResultTask implements Runnable {

	final IgnoreTeamResultHandler owner;
	final int statusCode;
	
	IgnoreTeamResultTask(IgnoreTeamResultHandler ignoreTeamResultHandler, int statusCode) {
		owner = ignoreTeamResultHandler;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {	
		// Status 0 means success: show a toast, post the team id in a LongHolder on the default
		// EventBus, then finish the activity; any other code only shows a toast.
		if( statusCode==0 ){
			owner.activity.showToast("\u5ffd\u7565\u961f\u4f0d\u6210\u529f");
			EventBus.getDefault().post(new LongHolder(TeamDetailActivity.getTeamInfo(owner.activity).getId()));
			owner.activity.finish();
		} else {
			owner.activity.showToast("\u5ffd\u7565\u961f\u4f0d\u5931\u8d25");
		}	
	}
}
