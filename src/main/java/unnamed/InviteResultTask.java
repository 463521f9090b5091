/*
 * Reports an invite result on the UI thread. The progress dialog is always dismissed; status 0
 * then shows a toast and finishes the SearchRiderActivity, and any other code shows a tip instead.
 */
package unnamed;

import com.norbenex.client.business.team.SearchRiderActivity;

class InviteResultTask implements Runnable {
	final InviteResultHandler owner;
	final int statusCode;

	InviteResultTask(InviteResultHandler onInviteResult, int statusCode) {
		owner = onInviteResult;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		owner.activity.dismissProgressDialog();
		if( statusCode==0 ){
			SearchRiderActivity.showToast(owner.activity, "\u9080\u8bf7\u6210\u529f");
			owner.activity.finish();
		}else{
			SearchRiderActivity.showTip(owner.activity, "\u53d1\u9001\u9080\u8bf7\u5931\u8d25");
		}
	}
}
