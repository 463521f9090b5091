package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜索页(旧)“打开蓝牙”对话框的确定：请求系统打开蓝牙(结果回到 requestCode 1) */
public class OpenBluetoothOkClickListener implements View.OnClickListener {

	final ScanCycloWatchActivity activity;
	final Dialog dialog;

	public OpenBluetoothOkClickListener(ScanCycloWatchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivityForResult(new android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
	}
}
