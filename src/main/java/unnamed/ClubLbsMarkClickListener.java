package unnamed;

import com.norbenex.client.club.view.fragment.ClubLbsFragment;

/**
 * 点了地图上成员的标记
 */
public class ClubLbsMarkClickListener implements OnMarkClickListener {

	final ClubLbsFragment fragment;

	public ClubLbsMarkClickListener(ClubLbsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(MarkerClickInfo info) {
		ClubLbsFragment.onMarkerClicked(fragment, info);
	}
}
