package unnamed;

import com.norbenex.client.club.view.fragment.ClubSearchFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 俱乐部搜索结果上拉加载下一页
 */
public class ClubSearchRefreshListener implements XListView.OnXListViewListener {

	final ClubSearchFragment fragment;

	public ClubSearchRefreshListener(ClubSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		ClubSearchPresenter presenter = ClubSearchFragment.accessPresenter(fragment);
		if (presenter != null) {
			presenter.loadMore();
		}
	}
}
