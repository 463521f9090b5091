package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclowatch.set.view.fragment.X1ProSetFragment;

/** 自动关机开关 */
public class PowerDownSwitchListener implements View.OnClickListener {

	final X1ProSetFragment fragment;

	public PowerDownSwitchListener(X1ProSetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		X1ProSetPresenter presenter = X1ProSetFragment.getPresenter(fragment);
		if (presenter != null) {
			presenter.onPowerDownSwitch();
		}
	}
}
