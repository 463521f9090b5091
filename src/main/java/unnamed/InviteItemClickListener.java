package unnamed;

import com.norbenex.client.club.view.fragment.InviteMemberSearchFragment;
import com.norbenex.client.club.view.adapter.MemberItemAdapter;
import com.norbenex.client.domain.model.InviteUserModel;

/**
 * 搜索结果里勾选一个要邀请的用户
 */
public class InviteItemClickListener implements MemberItemAdapter.MemberCheckListener {

	final InviteMemberSearchFragment fragment;

	public InviteItemClickListener(InviteMemberSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMemberChecked(InviteUserModel record) {
		InviteMemberSearchFragment.handleItemClick(fragment);
	}
}
