package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 提交俱乐部资料时的等待框；对话框在第一次显示时才建立(构造时界面可能还没有 Context)
 */
public class ClubLoadingDialog {

	private Context context;
	private ProgressDialog dialog;

	public ClubLoadingDialog(Context context) {
		this.context = context;
	}

	public void show(Context context, String message) {
		if (context != null) {
			this.context = context;
		}
		if (this.context == null) {
			return;
		}
		if (dialog == null) {
			dialog = new ProgressDialog(this.context);
			dialog.setCancelable(false);
		}
		dialog.setMessage(message);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
