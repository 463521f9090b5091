package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;
import com.norbenex.client.business.cyclowatch.set.view.fragment.W1SetFragment;

/** 码表设置页“解除绑定”对话框的取消 */
public class AbortCancelListener implements View.OnClickListener {

	final Object host;
	final Dialog dialog;

	public AbortCancelListener(W1SetFragment fragment, Dialog dialog) {
		this.host = fragment;
		this.dialog = dialog;
	}

	public AbortCancelListener(CycloWatchSetActivity activity, Dialog dialog) {
		this.host = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
