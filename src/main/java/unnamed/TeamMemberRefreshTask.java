/*
 * Each run reloads the team info and then posts the activity's sync runnable on the activity's
 * handler again, 20000 ms (20 seconds) later.
 */
package unnamed;

import com.norbenex.client.business.team.TeamMemberDetailActivity;

public class TeamMemberRefreshTask implements Runnable {
    final TeamMemberDetailActivity activity;

    public TeamMemberRefreshTask(TeamMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        TeamMemberDetailActivity.loadTeamInfoStatic(activity);
        TeamMemberDetailActivity.getHandler(activity).postDelayed(TeamMemberDetailActivity.getSyncRunnable(activity), 20000L);
    }
}
