package unnamed;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 码表已被其他账号绑定：连接失败 */
public class BindFailedRunnable implements Runnable {

	final ScanCycloWatchActivity activity;

	public BindFailedRunnable(ScanCycloWatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.connectingDialog != null && activity.connectingDialog.isShowing()) {
			activity.connectingDialog.dismiss();
		}
		ScanCycloWatchActivity.doShowConnectFailedDialog(activity);
	}
}
