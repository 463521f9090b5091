package unnamed;

import com.norbenex.client.club.view.fragment.ClubMyFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 我的俱乐部列表的下拉刷新、上拉加载
 */
public class ClubMyListViewListener implements XListView.OnXListViewListener {

	final ClubMyFragment fragment;

	public ClubMyListViewListener(ClubMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		ClubMyFragment.invokeRefresh(fragment);
	}

	@Override
	public void onLoadMore() {
		ClubMyFragment.invokeLoadMore(fragment);
	}
}
