package unnamed;

import com.norbenex.client.club.view.fragment.InviteMemberSearchFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 搜索结果上拉加载下一页
 */
public class InviteListLoadListener implements XListView.OnXListViewListener {

	final InviteMemberSearchFragment fragment;

	public InviteListLoadListener(InviteMemberSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		InviteMemberPresenter presenter = InviteMemberSearchFragment.getPresenter(fragment);
		if (presenter != null) {
			presenter.loadMembers();
		}
	}
}
