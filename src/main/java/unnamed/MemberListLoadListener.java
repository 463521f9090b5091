package unnamed;

import com.norbenex.client.club.view.fragment.MemberListFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 选择成员列表的下拉刷新、上拉加载：向 presenter 要数据
 */
public class MemberListLoadListener implements XListView.OnXListViewListener {

	final MemberListFragment fragment;

	public MemberListLoadListener(MemberListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		MemberListFragment.loadData(fragment);
	}

	@Override
	public void onLoadMore() {
		MemberListFragment.loadData(fragment);
	}
}
