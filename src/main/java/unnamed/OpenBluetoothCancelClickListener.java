package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜索页(旧)“打开蓝牙”对话框的取消：提示蓝牙已关 */
public class OpenBluetoothCancelClickListener implements View.OnClickListener {

	final ScanCycloWatchActivity activity;
	final Dialog dialog;

	public OpenBluetoothCancelClickListener(ScanCycloWatchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ScanCycloWatchActivity.getTipView(activity).setVisibility(View.VISIBLE);
		ScanCycloWatchActivity.getTipView(activity).setTitle(activity.getString(com.norbenex.client.R.string.bluetooth_close_label));
	}
}
