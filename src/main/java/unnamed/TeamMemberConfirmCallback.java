/*
 * Connects the two actions of a member menu dialog to TeamMemberDetailActivity for the member
 * captured at construction. Delete opens the remove-member confirmation, and find posts that
 * member as the selected one.
 */
package unnamed;

import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.team.TeamMemberInfo;

public class TeamMemberConfirmCallback implements TeamMemberMenuDialog.MemberActionListener {
    final TeamMemberDetailActivity activity;
    final TeamMemberInfo memberInfo;

    public TeamMemberConfirmCallback(TeamMemberDetailActivity activity, TeamMemberInfo memberInfo) {
        this.activity = activity;
        this.memberInfo = memberInfo;
    }

    @Override
    public void onDeleteClick() {
        TeamMemberDetailActivity.confirmRemoveMemberStatic(activity, memberInfo);
    }

    @Override
    public void onFindClick() {
        TeamMemberDetailActivity.postMemberSelectedStatic(activity, memberInfo);
    }
}
