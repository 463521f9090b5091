package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclowatch.scan.view.ScanCycloWatchActivity;

/** 搜索页“正在连接”对话框的取消：停止连接 */
public class ConnectingCancelListener implements View.OnClickListener {

	final ScanCycloWatchActivity activity;

	public ConnectingCancelListener(ScanCycloWatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ScanCycloWatchActivity.getScanner(activity).cancelConnect();
	}
}
