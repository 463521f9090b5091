package unnamed;

import com.norbenex.client.club.view.activity.ClubMemberActivity;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 成员管理列表的下拉刷新、上拉加载
 */
public class ClubMemberRefreshListener implements XListView.OnXListViewListener {

	final ClubMemberActivity activity;

	public ClubMemberRefreshListener(ClubMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		ClubMemberActivity.getPresenter(activity).loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		ClubMemberModel last = ClubMemberActivity.getAdapter(activity).getLastItem();
		if (last != null) {
			ClubMemberActivity.getPresenter(activity).loadMore(last.getId());
		}
	}
}
