/*
 * Turns pull-to-refresh and load-more gestures on the team list into a reload through the
 * fragment; the two differ only in the cursor stored before loadData.
 */
package unnamed;

import com.norbenex.client.business.team.TeamListFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 职责：将"下拉刷新"和"加载更多"事件转发给 Fragment 的业务层
 */
public class TeamRefreshListener implements XListView.OnXListViewListener {
    final TeamListFragment fragment;

    public TeamRefreshListener(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TeamListFragment.setPageIndex(fragment, 0);
        TeamListFragment.loadData(fragment);
    }

    @Override
    public void onLoadMore() {
        // Load-more stores the adapter's last since id in the page index, so that index works as a
        // since-id cursor rather than a page count.
        TeamListFragment.setPageIndex(fragment, TeamListFragment.getAdapter(fragment).getLastSinceId());
        TeamListFragment.loadData(fragment);
    }
}
