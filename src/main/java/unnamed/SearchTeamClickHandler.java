/*
 * Opens TeamDetailActivity for a team tapped in the search list. The team goes under
 * "param_team_info", and the search activity's join-team-only setting goes under
 * "param_is_join_team".
 */
package unnamed;

import android.content.Intent;

import com.norbenex.client.business.team.SearchTeamActivity;
import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.metadata.TeamInfo;

public class SearchTeamClickHandler implements TeamListAdapter.TeamClickListener {

	final SearchTeamActivity activity;

	public SearchTeamClickHandler(SearchTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTeamClick(final TeamInfo team) {
		Intent i = new Intent(activity, TeamDetailActivity.class);
		i.putExtra("param_is_join_team", SearchTeamActivity.isJoinTeamOnly(activity));
		i.putExtra("param_team_info", team);
		activity.startActivity(i);
	}
}
