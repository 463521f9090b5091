/*
 * Applies one team-list result on the UI thread. It stops both the refresh and load-more
 * indicators, then either adds the teams to the adapter or sets an empty-view message.
 */
package unnamed;

import com.norbenex.client.business.team.TeamListFragment;

import java.util.List;

/**
 * 职责：将列表数据回填到列表并控制空态
 */
class TeamListUpdateTask implements Runnable {
    final TeamListQueryCallback outer;
    final List list;
    final int position;

    TeamListUpdateTask(TeamListQueryCallback outer, List teams, int errorCode) {
        this.outer = outer;
        this.list = teams;
        this.position = errorCode;
    }

    @Override
    public void run() {
        // A refresh resets the page index to 0, and firstPage passes that to addTeams.
        boolean firstPage = TeamListFragment.getPageIndex(outer.fragment) == 0;
        TeamListFragment.getListView(outer.fragment).stopRefresh();
        TeamListFragment.getListView(outer.fragment).stopLoadMore();

        if (list != null && !list.isEmpty()) {
            TeamListFragment.updateHasMore(outer.fragment, list.size());
            TeamListFragment.getAdapter(outer.fragment).addTeams(list, firstPage);
            return;
        }

        // position holds the response code. Code 0 with no teams means an empty result and ends
        // paging through updateHasMore(0); any other code is a failure and leaves paging state
        // alone.
        if (position == 0) {
            TeamListFragment.updateHasMore(outer.fragment, 0);
            TeamListFragment.getEmptyView(outer.fragment).setMessage("没有查询到队伍");
        } else {
            TeamListFragment.getEmptyView(outer.fragment).setMessage("查询失败");
        }
    }
}
