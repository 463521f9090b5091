/*
 * Handles an ignore-team result for a TeamDetailActivity: it dismisses the progress dialog at
 * once, then passes the status code to IgnoreTeamResultTask on the UI thread.
 */
package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;

public class IgnoreTeamResultHandler implements TeamListApi.IgnoreTeamListener {

	final TeamDetailActivity activity;

	public IgnoreTeamResultHandler(TeamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final int statusCode) {
		activity.dismissProgressDialog();
		activity.runOnUiThread(new IgnoreTeamResultTask(this, statusCode));
	}
}
