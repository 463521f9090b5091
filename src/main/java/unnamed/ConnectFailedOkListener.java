package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.scan.view.ScanCycloWatchActivity;

/** 搜索页“连接失败”对话框的重试：再连选中的设备 */
public class ConnectFailedOkListener implements View.OnClickListener {

	final ScanCycloWatchActivity activity;
	final Dialog dialog;

	public ConnectFailedOkListener(ScanCycloWatchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (ScanCycloWatchActivity.getSelectedDevice(activity) != null) {
			ScanCycloWatchActivity.getScanner(activity).connect(ScanCycloWatchActivity.getSelectedDevice(activity));
		} else {
			ScanCycloWatchActivity.doStartScan(activity);
		}
	}
}
