/*
 * Listener for real-time team results: error code 0 passes the team to the fragment's update step,
 * code 12294 turns on the fragment's loading indicator, and every other code is ignored without
 * any feedback.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.TeamInfo;

public class TeamInfoCallback implements TeamListApi.TeamRealTimeScoreListener {
    final TeamFragment fragment;

    public TeamInfoCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TeamInfo team, int errCode) {
        if (errCode == 0) {
            TeamFragment.invokeOnTeamUpdated(this.fragment, team);
        } else if (12294 == errCode) {
            TeamFragment.invokeShowLoading(this.fragment, true);
        }
    }
}
