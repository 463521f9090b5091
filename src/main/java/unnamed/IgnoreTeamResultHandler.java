package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;

public class IgnoreTeamResultHandler implements TeamListApi.IgnoreTeamCallback {

	final TeamDetailActivity activity;

	public IgnoreTeamResultHandler(TeamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIgnoreResult(final int statusCode) {
		activity.dismissProgressDialog();
		activity.runOnUiThread(new IgnoreTeamResultTask(this, statusCode));
	}
}
