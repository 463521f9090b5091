package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.scan.view.ScanCycloWatchActivity;

/** 搜索页“蓝牙未开/无网络”提示的“知道了”：关掉提示 */
public class BluetoothOffRetryListener implements View.OnClickListener {

	final ScanCycloWatchActivity activity;
	final Dialog dialog;

	public BluetoothOffRetryListener(ScanCycloWatchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
