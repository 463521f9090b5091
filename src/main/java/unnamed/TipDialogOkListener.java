package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.set.view.fragment.X1SetFragment;

/** 码表设置提示框的“知道了” */
public class TipDialogOkListener implements View.OnClickListener {

	final X1SetFragment fragment;
	final Dialog dialog;

	public TipDialogOkListener(X1SetFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
