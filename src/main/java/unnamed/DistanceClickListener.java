package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclowatch.home.view.fragment.XInfoFragment;

/** 码表主页的累计里程：交给 XInfoFragment 的宿主 */
public class DistanceClickListener implements View.OnClickListener {

	final XInfoFragment fragment;

	public DistanceClickListener(XInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		XInfoFragment.forwardToHost(fragment);
	}
}
