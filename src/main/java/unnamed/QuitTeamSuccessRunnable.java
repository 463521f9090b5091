/*
 * Posted to the UI thread by QuitTeamResultCallback after a quit that succeeded; it exits the team
 * with flag 0 for the callback's activity.
 */
package unnamed;

import com.norbenex.client.business.team.TeamMemberDetailActivity;

class QuitTeamSuccessRunnable implements Runnable {
    final QuitTeamResultCallback callback;

    QuitTeamSuccessRunnable(QuitTeamResultCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        TeamMemberDetailActivity.exitTeamWithFlagStatic(callback.activity, 0);
    }
}
