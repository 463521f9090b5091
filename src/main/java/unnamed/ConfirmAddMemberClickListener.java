/*
 * Handles the confirm button of a dialog about one team member. On click it asks
 * TeamMemberDetailActivity to kick that member, using the team id and user id captured at
 * construction, and then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

public class ConfirmAddMemberClickListener implements View.OnClickListener {
    final TeamMemberDetailActivity activity;
    final TeamInfo teamInfo;
    final UserInfo userInfo;
    final TeamMemberInfo memberInfo;
    final ConfirmDialog dialog;

    public ConfirmAddMemberClickListener(TeamMemberDetailActivity activity, TeamInfo teamInfo, UserInfo userInfo, TeamMemberInfo memberInfo, ConfirmDialog dialog) {
        this.activity = activity;
        this.teamInfo = teamInfo;
        this.userInfo = userInfo;
        this.memberInfo = memberInfo;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        TeamMemberDetailActivity.kickMemberStatic(activity, teamInfo.getId(), userInfo.getId(), memberInfo);
        // The dialog is closed after the kick call returns, and nothing here checks the result of
        // the kick.
        dialog.dismiss();
    }
}
