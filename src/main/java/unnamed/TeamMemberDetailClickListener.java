/*
 * Click handler that asks TeamMemberDetailActivity to quit the current team; it passes no data of
 * its own.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamMemberDetailActivity;

public class TeamMemberDetailClickListener implements View.OnClickListener {
    final TeamMemberDetailActivity activity;

    public TeamMemberDetailClickListener(TeamMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        TeamMemberDetailActivity.quitTeamStatic(activity);
    }
}
