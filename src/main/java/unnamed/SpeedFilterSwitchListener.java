package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclowatch.set.view.fragment.X1SetFragment;

/** 低速过滤开关 */
public class SpeedFilterSwitchListener implements View.OnClickListener {

	final X1SetFragment fragment;

	public SpeedFilterSwitchListener(X1SetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		X1SetPresenter presenter = X1SetFragment.getPresenter(fragment);
		if (presenter != null) {
			presenter.onSpeedFilterSwitch();
		}
	}
}
