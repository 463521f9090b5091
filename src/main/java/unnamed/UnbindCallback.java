package unnamed;

import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

/** 码表设置(旧)解除绑定的结果 */
public class UnbindCallback {

	final CycloWatchSetActivity activity;

	public UnbindCallback(CycloWatchSetActivity activity) {
		this.activity = activity;
	}

	public void onResult(int resultCode) {
		CycloWatchSetActivity.callOnUnbindResult(activity, resultCode);
	}
}
