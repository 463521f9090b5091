package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.set.view.fragment.X1SetFragment;

/** 运动灯光模式提醒的取消：不改 */
public class LightWarningCancelListener implements View.OnClickListener {

	final X1SetFragment fragment;
	final Dialog dialog;

	public LightWarningCancelListener(X1SetFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
