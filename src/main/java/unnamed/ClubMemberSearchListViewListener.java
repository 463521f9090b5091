package unnamed;

import com.norbenex.client.club.view.fragment.ClubMemberSearchFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 成员搜索结果上拉加载下一页
 */
public class ClubMemberSearchListViewListener implements XListView.OnXListViewListener {

	final ClubMemberSearchFragment fragment;

	public ClubMemberSearchListViewListener(ClubMemberSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		ClubMemberSearchFragment.invokeSubmitSelectedMember(fragment);
	}
}
