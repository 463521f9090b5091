/*
 * Receives a page of history teams from a load-more request. Only result code 0 hands the page to
 * TeamHistoryLoadTask on the UI thread; other codes post nothing.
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
		if (resultCode == 0) {
			activity.runOnUiThread(new TeamHistoryLoadTask(this, teamInfos));
		}
	}
}
