/*
 * Receives the first page of riders for TeamResumeActivity. Only code 0 passes the list to
 * TeamResumeLoadRunnable on the UI thread; other codes are dropped, and the list view is not
 * touched.
 */
package unnamed;

import com.norbenex.client.business.team.TeamResumeActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

public class TeamResumeLoadCallback implements TeamListApi.SearchRideListener {
    final TeamResumeActivity activity;

    public TeamResumeLoadCallback(TeamResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<TeamMemberInfo> members, int errorCode) {
        if (errorCode == 0) {
            activity.runOnUiThread(new TeamResumeLoadRunnable(this, members));
        }
    }
}
