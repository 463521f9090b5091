package unnamed;

import com.norbenex.client.club.view.fragment.MemberListFragment;
import com.norbenex.client.club.view.adapter.MemberItemAdapter;
import com.norbenex.client.domain.model.InviteUserModel;

/**
 * 选择成员列表里勾选一个用户
 */
public class MemberListCheckListener implements MemberItemAdapter.MemberCheckListener {

	final MemberListFragment fragment;

	public MemberListCheckListener(MemberListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMemberChecked(InviteUserModel record) {
		MemberListFragment.handleItemClick(fragment);
	}
}
