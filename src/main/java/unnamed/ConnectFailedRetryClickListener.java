package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜索页(旧)“连接失败”对话框的重试：再连该码表 */
public class ConnectFailedRetryClickListener implements View.OnClickListener {

	final ScanCycloWatchActivity activity;
	final Dialog dialog;

	public ConnectFailedRetryClickListener(ScanCycloWatchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ScanCycloWatchActivity.doConnectToDevice(activity, ScanCycloWatchActivity.getConnectingDevice(activity));
	}
}
