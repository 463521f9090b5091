package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;

/** W1 连上后对话框的“升级”：去固件升级页 */
public class UpgradeClickListener implements View.OnClickListener {

	final W1Fragment fragment;
	final Dialog dialog;

	public UpgradeClickListener(W1Fragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.openFirmwareUpdate();
	}
}
