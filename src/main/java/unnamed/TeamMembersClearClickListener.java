/*
 * Clears the check marks in the TeamMembersActivity adapter and then refreshes the activity's
 * empty-state view, so the screen shows the cleared selection.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamMembersActivity;

public class TeamMembersClearClickListener implements View.OnClickListener {
    final TeamMembersActivity activity;

    public TeamMembersClearClickListener(TeamMembersActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        TeamMembersActivity.getMemberAdapter(activity).clearChecks();
        TeamMembersActivity.refreshEmptyStateStatic(activity);
    }
}
