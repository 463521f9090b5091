/*
 * Handles a join-team result for TeamDetailActivity, after dismissing its progress dialog.
 */
package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.metadata.TeamInfo;

public class TeamJoinResultHandler implements TeamListApi.JoinTeamListener {

	final TeamDetailActivity activity;

	public TeamJoinResultHandler(TeamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final TeamInfo info, final int statusCode) {
		activity.dismissProgressDialog();
		
		// These two codes are non-zero, so the error toast below also fires after the team-id
		// event.
		if (12295 == statusCode || statusCode == 12296) {
			activity.runOnUiThread(new TeamJoinEventTask(this));
		}
		
		// Only status 0 with a non-zero team member id queues TeamJoinRunnable; every other case
		// shows the ErrorMessages text for the code.
		if (info != null && info.getTeamMemberId() != 0 && statusCode == 0) {
			activity.runOnUiThread(new TeamJoinRunnable(this, info));
		}else{
			TeamDetailActivity.toastMessage(activity, ErrorMessages.getMessage(statusCode));
		}
	}
}
