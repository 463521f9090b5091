/*
 * Takes the members currently checked in the adapter and stores them on TeamMembersActivity as its
 * deleted members. It then refreshes the empty-state view to match.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamMembersActivity;

public class TeamMembersConfirmClickListener implements View.OnClickListener {
    final TeamMembersActivity activity;

    public TeamMembersConfirmClickListener(TeamMembersActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        TeamMembersActivity.setDeletedMembers(activity, TeamMembersActivity.getMemberAdapter(activity).getCheckedMembers());
        TeamMembersActivity.refreshEmptyStateStatic(activity);
    }
}
