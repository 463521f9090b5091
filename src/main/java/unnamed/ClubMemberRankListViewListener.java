package unnamed;

import com.norbenex.client.club.view.fragment.ClubMemberRankFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 成员排行的下拉刷新、上拉加载
 */
public class ClubMemberRankListViewListener implements XListView.OnXListViewListener {

	final ClubMemberRankFragment fragment;

	public ClubMemberRankListViewListener(ClubMemberRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		ClubMemberRankFragment.invokeLoadFirstPage(fragment);
	}

	@Override
	public void onLoadMore() {
		ClubMemberRankFragment.invokeLoadSelectedMember(fragment);
	}
}
