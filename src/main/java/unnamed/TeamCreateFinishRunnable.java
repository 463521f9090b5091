/*
 * Runs on the UI thread after a team is created. A team member id of 0 counts as failure and shows
 * a fixed message; otherwise the team goes to TeamManager and the edit screen closes.
 */
package unnamed;

import com.norbenex.client.business.team.TeamEditActivity;

class TeamCreateFinishRunnable implements Runnable {
    final TeamCreateCallback callback;

    TeamCreateFinishRunnable(TeamCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (TeamEditActivity.getTeam(this.callback.activity).getTeamMemberId() == 0) {
            TeamEditActivity.showMessage(this.callback.activity, "创建队伍失败");
            return;
        }
        TeamManager.getInstance().createTeam(TeamEditActivity.getTeam(this.callback.activity));
        TeamEditActivity.closeActivity(this.callback.activity);
    }
}
