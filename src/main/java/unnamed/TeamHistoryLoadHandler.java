/*
 * Passes a team list result to the history activity's UI thread as a load task.
 */
package unnamed;

import com.norbenex.client.business.team.TeamCreateHistoryActivity;
import com.norbenex.client.metadata.TeamInfo;

import java.util.List;

public class TeamHistoryLoadHandler implements TeamListApi.TeamListListener {

	final TeamCreateHistoryActivity activity;

	public TeamHistoryLoadHandler(TeamCreateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final List<TeamInfo> teamInfos, final int resultCode) {
		// A nonzero result code passes null in place of the list, so the task never gets data from
		// a failed request.
		activity.runOnUiThread(new TeamHistoryLoadTask(this, resultCode == 0 ? teamInfos : null));
	}
}
