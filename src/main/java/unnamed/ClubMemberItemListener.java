package unnamed;

import com.norbenex.client.club.view.fragment.CurrentClubFragment;
import com.norbenex.client.club.view.adapter.ClubMemberAdapter;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 当前俱乐部的成员列表里点一个成员：看他的资料
 */
public class ClubMemberItemListener implements ClubMemberAdapter.AdapterListener {

	final CurrentClubFragment fragment;

	public ClubMemberItemListener(CurrentClubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(ClubMemberModel member) {
		if (fragment.getActivity() != null && member != null) {
			ClubNavigator.openUserInfo(fragment.getActivity(), member.getUserId());
		}
	}
}
