package unnamed;

import com.norbenex.client.club.view.fragment.ClubLbsFragment;

/**
 * 我和成员两个标记之间的距离：显示在成员信息里
 */
public class ClubLbsMarkerCallback implements MapMarkerManager.OnDistanceListener {

	final ClubLbsFragment fragment;

	public ClubLbsMarkerCallback(ClubLbsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDistance(float distance) {
		if (fragment.mDisView != null) {
			fragment.mDisView.setText(ClubTextHelper.formatDistance(distance));
		}
	}
}
