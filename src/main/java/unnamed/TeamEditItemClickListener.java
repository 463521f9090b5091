/*
 * Toggles a candidate member's selection when a row in the team edit list is tapped. Members
 * already in the team or already invited are ignored. Any other member has its checked flag
 * flipped and is added to or removed from the activity's selection, and then the adapter redraws.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.team.TeamEditActivity;
import com.norbenex.client.team.TeamMemberInfo;

public class TeamEditItemClickListener implements AdapterView.OnItemClickListener {
    final TeamEditActivity activity;

    public TeamEditItemClickListener(TeamEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TeamMemberInfo user = (TeamMemberInfo) TeamEditActivity.getAdapter(this.activity).getItem(position);
        // A null item at the tapped position is ignored.
        if (user != null) {
            if (user.getInTeamFlage() || user.getInvitedFlage()) {
                Logger.debug(TeamEditActivity.getTag(this.activity), "already in team or invited.");
                return;
            }
            // The checked flag and the activity's selection change together so they stay in step;
            // tapping the same row twice adds the member and then removes them.
            if (!user.getCheckedFlage()) {
                user.setCheckedFlage(true);
                TeamEditActivity.addSelectedMember(this.activity, user);
            } else {
                user.setCheckedFlage(false);
                TeamEditActivity.removeSelectedMember(this.activity, user);
            }
            TeamEditActivity.getAdapter(this.activity).notifyDataSetChanged();
        }
    }
}
