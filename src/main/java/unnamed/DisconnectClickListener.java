package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;

/** W1 页“解除 W1”对话框的确定：解除并交回宿主 */
public class DisconnectClickListener implements View.OnClickListener {

	final W1Fragment fragment;
	final Dialog dialog;

	public DisconnectClickListener(W1Fragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		W1Fragment.confirm(fragment);
	}
}
