package unnamed;

import com.norbenex.client.club.view.fragment.ClubListFragment;
import com.norbenex.client.club.view.adapter.ClubItemAdapter;
import com.norbenex.client.domain.model.ClubListModel;

/**
 * 俱乐部列表里点一个俱乐部：打开俱乐部详情
 */
public class ClubItemAdapterListener implements ClubItemAdapter.AdapterListener {

	final ClubListFragment fragment;

	public ClubItemAdapterListener(ClubListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClubClick(ClubListModel record) {
		if (fragment.getActivity() != null && record != null && record.getClub() != null) {
			ClubNavigator.openClub(fragment.getActivity(), record.getClub().getClubId(), 0);
		}
	}
}
