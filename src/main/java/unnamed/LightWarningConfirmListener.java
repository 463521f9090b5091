package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.set.view.fragment.X1SetFragment;

/** 运动灯光模式提醒的确定：设为该模式 */
public class LightWarningConfirmListener implements View.OnClickListener {

	final X1SetFragment fragment;
	final int value;
	final Dialog dialog;

	public LightWarningConfirmListener(X1SetFragment fragment, int value, Dialog dialog) {
		this.fragment = fragment;
		this.value = value;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		X1SetPresenter presenter = X1SetFragment.getPresenter(fragment);
		if (presenter != null) {
			presenter.setLightModel(value);
		}
	}
}
