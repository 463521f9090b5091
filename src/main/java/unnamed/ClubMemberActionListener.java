package unnamed;

import com.norbenex.client.club.view.activity.ClubMemberActivity;
import com.norbenex.client.club.view.adapter.ClubMemberManagerAdapter;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 成员管理列表：点成员看资料，删除时先确认
 */
public class ClubMemberActionListener implements ClubMemberManagerAdapter.MemberActionListener {

	final ClubMemberActivity activity;

	public ClubMemberActionListener(ClubMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMemberClick(ClubMemberModel record) {
		ClubNavigator.openUserInfo(activity, record.getUserId());
	}

	@Override
	public void onMemberDelete(ClubMemberModel record) {
		ClubMemberActivity.showKickDialog(activity, record);
	}
}
