/*
 * Reacts to taps in the member list of TeamMemberDetailActivity. Tapping a member's icon opens
 * FriendInfoActivity and passes the member's user as the "user" extra. Tapping a row opens the
 * action menu for that member. A null member is ignored in both cases, so nothing opens.
 */
package unnamed;

import android.content.Intent;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.team.TeamMemberInfo;

public class TeamMemberActionListener2 implements SuspTeamDetailListAdapter.MemberActionListener {
    final TeamMemberDetailActivity activity;

    public TeamMemberActionListener2(TeamMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIconClick(TeamMemberInfo teamMemberInfo) {
        if (teamMemberInfo != null) {
            Intent intent = new Intent(activity.getBaseContext(), FriendInfoActivity.class);
            intent.putExtra("user", teamMemberInfo.getUser());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(TeamMemberInfo teamMemberInfo) {
        if (teamMemberInfo != null) {
            TeamMemberDetailActivity.showMemberActionsStatic(activity, teamMemberInfo);
        }
    }
}
