package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.OtherDeviceFragment;

/** 从设备列表“解除 W1”对话框的解除：解除并通知宿主 */
public class DisconnectConfirmListener implements View.OnClickListener {

	final OtherDeviceFragment fragment;
	final Dialog dialog;

	public DisconnectConfirmListener(OtherDeviceFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		OtherDeviceFragment.callNotifyUnbound(fragment);
	}
}
