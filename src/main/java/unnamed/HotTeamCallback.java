/*
 * Receives the hot-team query result. On result code 0, it hands the team to the activity's UI
 * thread through runOnUiThread. Any other code is dropped without notice.
 */
package unnamed;

import com.norbenex.client.business.team.CreateTeamTitleActivity;
import com.norbenex.client.metadata.HotTeam;

public class HotTeamCallback implements TeamListApi.HotTeamListener {
    final CreateTeamTitleActivity activity;

    public HotTeamCallback(CreateTeamTitleActivity createteamtitleactivity) {
        activity = createteamtitleactivity;
    }

    public void onResult(HotTeam hotteam, int i) {
        if (i == 0)
            activity.runOnUiThread(new HotTeamSelectTask(this, hotteam));
    }
}
