package unnamed;

import android.view.View;

import com.norbenex.client.club.view.fragment.ClubMemberRankFragment;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 成员排行上方"我"的一行：看自己的资料
 */
public class ClubMemberRankItemClickListener implements View.OnClickListener {

	final ClubMemberRankFragment fragment;

	public ClubMemberRankItemClickListener(ClubMemberRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ClubMemberModel member = ClubMemberRankFragment.getSelectedMember(fragment);
		if (member != null) {
			ClubNavigator.openUserInfo(v.getContext(), member.getUserId());
		}
	}
}
