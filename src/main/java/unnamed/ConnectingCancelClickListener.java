package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜索页(旧)“正在连接”对话框的取消：断开并复位 */
public class ConnectingCancelClickListener implements View.OnClickListener {

	final ScanCycloWatchActivity activity;

	public ConnectingCancelClickListener(ScanCycloWatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.connectingDialog != null) {
			activity.connectingDialog.dismiss();
		}
		ScanCycloWatchActivity.doResetConnectState(activity);
		DeviceManager.getInstance().disconnect();
	}
}
