package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.set.view.fragment.X1ProSetFragment;

/** “是否添加W1”的取消 */
public class AddW1CancelListener implements View.OnClickListener {

	final X1ProSetFragment fragment;
	final Dialog dialog;

	public AddW1CancelListener(X1ProSetFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
