package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.set.view.fragment.X1ProSetFragment;

/** “是否添加W1”的添加：经码表搜索 W1 */
public class AddW1ConfirmListener implements View.OnClickListener {

	final X1ProSetFragment fragment;
	final Dialog dialog;

	public AddW1ConfirmListener(X1ProSetFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		X1ProSetFragment.triggerRefresh(fragment);
	}
}
