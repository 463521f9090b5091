package unnamed;

import com.norbenex.client.club.view.fragment.ClubListFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 俱乐部列表的下拉刷新、上拉加载
 */
public class ClubListListViewListener implements XListView.OnXListViewListener {

	final ClubListFragment fragment;

	public ClubListListViewListener(ClubListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		ClubListFragment.invokeRefreshList(fragment);
	}

	@Override
	public void onLoadMore() {
		ClubListFragment.invokeLoadMoreList(fragment);
	}
}
