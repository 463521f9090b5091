/*
 * Passes a team list refresh result to the history activity's UI thread: on success the list goes
 * to a refresh task, and on failure only the list view's refresh is stopped.
 */
package unnamed;

import com.norbenex.client.business.team.TeamCreateHistoryActivity;
import com.norbenex.client.metadata.TeamInfo;

import java.util.List;

public class TeamHistoryRefreshHandler implements TeamListApi.TeamListListener {

	final TeamCreateHistoryActivity activity;

	public TeamHistoryRefreshHandler(TeamCreateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final List<TeamInfo> teamInfos, final int resultCode) {
		// Only result code 0 counts as success; every other code takes the failure branch.
		if (resultCode == 0) {
			activity.runOnUiThread(new TeamHistoryRefreshTask(this, teamInfos));
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TeamCreateHistoryActivity.getListView(activity).stopRefresh();
				}
			});
		}
	}
}
