/*
 * Toggles the check mark of the tapped row in the TeamMembersActivity list. Only members who are
 * neither in the team nor invited can be checked; all others are forced to unchecked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.team.TeamMembersActivity;
import com.norbenex.client.team.TeamMemberInfo;

public class TeamMembersItemClickListener implements AdapterView.OnItemClickListener {
    final TeamMembersActivity activity;

    public TeamMembersItemClickListener(TeamMembersActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean checked = false;
        TeamMemberInfo memberInfo = (TeamMemberInfo) TeamMembersActivity.getMemberAdapter(activity).getItem(position);
        // Example: a member with both flags false becomes checked on the first tap and unchecked
        // on the second. A member with the in-team flag stays unchecked. A null item changes
        // nothing.
        if (memberInfo == null || memberInfo.getInTeamFlage() || memberInfo.getInvitedFlage()) {
            if (memberInfo != null) {
                memberInfo.setCheckedFlage(false);
            }
        } else {
            if (!memberInfo.getCheckedFlage()) {
                checked = true;
            }
            memberInfo.setCheckedFlage(checked);
        }
        // The list is redrawn after every tap, even when no flag changed.
        TeamMembersActivity.getMemberAdapter(activity).notifyDataSetChanged();
    }
}
