package unnamed;

import com.norbenex.client.club.view.fragment.ClubMemberRankFragment;
import com.norbenex.client.club.view.adapter.ClubMemberAdapter;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 成员排行里点一个成员：看他的资料
 */
public class ClubMemberRankAdapterListener implements ClubMemberAdapter.AdapterListener {

	final ClubMemberRankFragment fragment;

	public ClubMemberRankAdapterListener(ClubMemberRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(ClubMemberModel member) {
		if (fragment.getActivity() != null && member != null) {
			ClubNavigator.openUserInfo(fragment.getActivity(), member.getUserId());
		}
	}
}
