/*
 * Delivers the result of a team-info lookup to TeamMemberDetailActivity and picks one of three
 * actions. Code 0 with a team refreshes the team view. Code 12294 calls onTeamRemovedStatic. Any
 * other result, including code 0 with a null team, updates the member stats.
 */
package unnamed;

import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.metadata.TeamInfo;

public class CreateTeamResultRunnable implements Runnable {
    final TeamMemberDetailActivity.TeamInfoCallback callback;
    final int code;
    final TeamInfo teamInfo;

    public CreateTeamResultRunnable(TeamMemberDetailActivity.TeamInfoCallback callback, int code, TeamInfo teamInfo) {
        this.callback = callback;
        this.code = code;
        this.teamInfo = teamInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (code == 0 && teamInfo != null) {
            TeamMemberDetailActivity.refreshTeamViewStatic(callback.activity, teamInfo);
        } else if (12294 == code) {
            TeamMemberDetailActivity.onTeamRemovedStatic(callback.activity);
        } else {
            TeamMemberDetailActivity.updateMemberStatsStatic(callback.activity);
        }
    }
}
