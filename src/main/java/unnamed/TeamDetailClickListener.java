/*
 * A click listener that ignores which view was clicked and calls
 * TeamDetailActivity.requestIgnoreTeam for its activity on every click.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamDetailActivity;

public class TeamDetailClickListener implements View.OnClickListener {

	final TeamDetailActivity activity;

	public TeamDetailClickListener(TeamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TeamDetailActivity.requestIgnoreTeam(activity);
	}
}
