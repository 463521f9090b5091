package unnamed;

import android.view.View;

import com.norbenex.client.sport.view.fragment.SportMapFragment;

/**
 * 确认取消路书
 */
public class RemoveRouteListener implements View.OnClickListener {
	final SportMapFragment fragment;

	public RemoveRouteListener(SportMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SportMapFragment.getPresenter(fragment).removeRoute();
	}
}
