package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;

/** The W1 page's dialog button that only closes the dialog (cancel). */
public class DismissClickListener implements View.OnClickListener {

	final W1Fragment fragment;
	final Dialog dialog;

	public DismissClickListener(W1Fragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
