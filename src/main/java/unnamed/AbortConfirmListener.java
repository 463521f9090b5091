package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.set.view.fragment.W1SetFragment;

/** 码表设置页“解除绑定”对话框的确定：解除绑定 */
public class AbortConfirmListener implements View.OnClickListener {

	final W1SetFragment fragment;
	final Dialog dialog;

	public AbortConfirmListener(W1SetFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		W1SetPresenter presenter = W1SetFragment.getPresenter(fragment);
		if (presenter != null) {
			presenter.unbind();
		}
	}
}
