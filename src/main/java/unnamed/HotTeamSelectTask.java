/*
 * Runs on the UI thread after HotTeamCallback reports success. It passes the received team to the
 * activity's showHotTeams, reaching the activity through the callback's field.
 */
package unnamed;

import com.norbenex.client.business.team.CreateTeamTitleActivity;
import com.norbenex.client.metadata.HotTeam;

class HotTeamSelectTask implements Runnable {
    final HotTeamCallback callback;
    final HotTeam team;

    HotTeamSelectTask(HotTeamCallback hotteamcallback, HotTeam hotteam) {
        callback = hotteamcallback;
        team = hotteam;
    }

    public void run() {
        CreateTeamTitleActivity.showHotTeams(callback.activity, team);
    }
}
