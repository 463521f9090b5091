/*
 * Appends a loaded page of created teams to the activity's list on the UI thread and decides
 * whether more pages may be requested.
 */
package unnamed;

import com.norbenex.client.business.team.TeamCreateHistoryActivity;

import java.util.List;

class TeamHistoryLoadTask implements Runnable {
	final TeamHistoryLoadHandler owner;
	final List teams;

	TeamHistoryLoadTask(TeamHistoryLoadHandler teamHistoryLoadHandler, List teamInfos) {
		owner = teamHistoryLoadHandler;
		teams = teamInfos;
	}

	@Override
	public void run() {
		if (teams != null && !teams.isEmpty()) {
			TeamCreateHistoryActivity.getTeams(owner.activity).addAll(teams);
			// A page of 15 or more teams sets the loading flag and enables pull-load, so another
			// page can follow; a page of 10 clears both. The page is cached after it is appended.
			if (teams.size() >= 15) {
				TeamCreateHistoryActivity.setLoading(owner.activity, true);
				TeamCreateHistoryActivity.getListView(owner.activity).setPullLoadEnable(true);
			} else {
				TeamCreateHistoryActivity.setLoading(owner.activity, false);
				TeamCreateHistoryActivity.getListView(owner.activity).setPullLoadEnable(false);
			}
			TeamCreateHistoryActivity.getListView(owner.activity).stopLoadMore();
			TeamCreateHistoryActivity.cacheTeams(owner.activity, teams);
		} else {
			// An empty or null page clears the loading flag but still enables pull-load.
			TeamCreateHistoryActivity.setLoading(owner.activity, false);
			TeamCreateHistoryActivity.getListView(owner.activity).stopLoadMore();
			TeamCreateHistoryActivity.getListView(owner.activity).setPullLoadEnable(true);
		}
		TeamCreateHistoryActivity.getAdapter(owner.activity).notifyDataSetChanged();
	}
}
