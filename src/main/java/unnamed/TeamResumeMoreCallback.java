/*
 * Receives a team member search result and forwards it to the activity's UI thread, passing the
 * list when the code is 0 and null otherwise.
 */
package unnamed;

import com.norbenex.client.business.team.TeamResumeActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

public class TeamResumeMoreCallback implements TeamListApi.SearchRideListener {
    final TeamResumeActivity activity;

    public TeamResumeMoreCallback(TeamResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<TeamMemberInfo> list, int code) {
        if (code == 0) {
            activity.runOnUiThread(new TeamResumeMoreRunnable(this, list));
        } else {
            // Any nonzero code discards whatever list arrived and passes null instead.
            activity.runOnUiThread(new TeamResumeMoreRunnable(this, null));
        }
    }
}
