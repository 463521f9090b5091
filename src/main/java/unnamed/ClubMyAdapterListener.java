package unnamed;

import com.norbenex.client.club.view.fragment.ClubMyFragment;
import com.norbenex.client.club.view.adapter.ClubMyAdapter;
import com.norbenex.client.domain.model.ClubListModel;

/**
 * 关注的俱乐部列表：关注/取消关注，点俱乐部打开详情
 */
public class ClubMyAdapterListener implements ClubMyAdapter.ClubActionListener {

	final ClubMyFragment fragment;

	public ClubMyAdapterListener(ClubMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFollowClick(ClubListModel record) {
		ClubMyFragment.getPresenter(fragment).toggleFollow(record);
	}

	@Override
	public void onClubClick(ClubListModel record) {
		if (fragment.getActivity() != null && record != null && record.getClub() != null) {
			ClubNavigator.openClub(fragment.getActivity(), record.getClub().getClubId(), 0);
		}
	}
}
