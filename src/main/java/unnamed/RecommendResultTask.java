/*
 * Reports the result of sending a friend-recommendation request, using the response code read from
 * the RespMsg.
 */
package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.team.RecommandFriendActivity;
import com.norbenex.client.metadata.RespMsg;

public class RecommendResultTask implements Runnable {
	
	final RecommandFriendActivity activity;
	final RespMsg msg;
	
	public RecommendResultTask(RecommandFriendActivity activity, RespMsg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		int respCode = msg.getRespCode();
		if (RecommandFriendActivity.getProgressDialog(activity).isShowing()) {
			RecommandFriendActivity.getProgressDialog(activity).dismiss();
		}
		// Code 0 shows a toast and finishes the activity; codes 12291 and 8196 pass without any
		// message, and every other code shows the service-no-response tip.
		if( respCode==0 ){
			RecommandFriendActivity.showToast(activity, "\u53d1\u9001\u7533\u8bf7\u6210\u529f!");
			activity.finish();
		} else if( 12291!=respCode && 8196!=respCode ){
			RecommandFriendActivity.showTip(activity, activity.getString(R.string.service_no_respond_tip));
		}
	}
}
