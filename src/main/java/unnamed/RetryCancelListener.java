package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;

/** W1 页“连接失败”对话框的取消：关掉 W1 页 */
public class RetryCancelListener implements View.OnClickListener {

	final W1Fragment fragment;
	final Dialog dialog;

	public RetryCancelListener(W1Fragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.closePage();
	}
}
