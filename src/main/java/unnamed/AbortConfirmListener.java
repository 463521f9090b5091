package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;
import com.norbenex.client.business.cyclowatch.set.view.fragment.W1SetFragment;

/** 码表设置页“解除绑定”对话框的确定：解除绑定 */
public class AbortConfirmListener implements View.OnClickListener {

	final W1SetFragment fragment;
	final CycloWatchSetActivity activity;
	final Dialog dialog;

	public AbortConfirmListener(W1SetFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.activity = null;
		this.dialog = dialog;
	}

	public AbortConfirmListener(CycloWatchSetActivity activity, Dialog dialog) {
		this.fragment = null;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (activity != null) {
			CycloWatchSetActivity.callUnbindDevice(activity);
			return;
		}
		W1SetPresenter presenter = W1SetFragment.getPresenter(fragment);
		if (presenter != null) {
			presenter.unbind();
		}
	}
}
