/*
 * Replaces the activity's team list with a refreshed page on the UI thread, then stops the refresh
 * spinner and redraws through the adapter.
 */
package unnamed;

import com.norbenex.client.business.team.TeamCreateHistoryActivity;

import java.util.List;

class TeamHistoryRefreshTask implements Runnable {
	final TeamHistoryRefreshHandler owner;
	final List teams;

	TeamHistoryRefreshTask(TeamHistoryRefreshHandler teamHistoryRefreshHandler, List teamInfos) {
		owner = teamHistoryRefreshHandler;
		teams = teamInfos;
	}

	@Override
	public void run() {
		// The list is cleared before the check, so an empty or null page leaves it empty and
		// caches nothing.
		TeamCreateHistoryActivity.getTeams(owner.activity).clear();
		if (teams != null && !teams.isEmpty()) {
			TeamCreateHistoryActivity.getTeams(owner.activity).addAll(teams);
			// With 15 or more teams the loading flag is set, which allows load-more; fewer teams
			// clear it. Pull-load stays enabled either way.
			if (teams.size() >= 15) {
				TeamCreateHistoryActivity.getListView(owner.activity).setPullLoadEnable(true);
				TeamCreateHistoryActivity.setLoading(owner.activity, true);
			} else {
				TeamCreateHistoryActivity.setLoading(owner.activity, false);
				TeamCreateHistoryActivity.getListView(owner.activity).setPullLoadEnable(true);
			}
			TeamCreateHistoryActivity.cacheTeams(owner.activity, teams);
		}
		TeamCreateHistoryActivity.getListView(owner.activity).stopRefresh();
		TeamCreateHistoryActivity.getAdapter(owner.activity).notifyDataSetChanged();
	}
}
