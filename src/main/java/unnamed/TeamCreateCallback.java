/*
 * Handles the server's reply to a create-team request sent from TeamEditActivity. On success it
 * parses the reply into a TeamInfo and adds the current user to the activity's team as a member
 * and as leader. It then copies the server id and team member id onto that team and posts
 * TeamCreateFinishRunnable to the UI thread. On failure it logs the reason and shows the error
 * text that ErrorMessages maps from the response code.
 */
package unnamed;

import com.norbenex.client.business.team.TeamEditActivity;
import com.norbenex.client.business.team.metadata.TeamParser;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

public class TeamCreateCallback implements ResponseCallback {
    final TeamEditActivity activity;

    public TeamCreateCallback(TeamEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg msg) {
        this.activity.dismissProgressDialog();
        int respCode = msg.getRespCode();
        // A response code of 0 is the only success case; every other code goes to ErrorMessages
        // for the text shown to the user.
        if (respCode == 0) {
            Logger.info(TeamEditActivity.getTag(this.activity), "create team success. " + msg.getStrData());
            TeamInfo teamInfo = TeamParser.parseCreateTeamResult(msg.getStrData());
            // If parsing yields null, nothing more happens: no member is added and the finish
            // runnable is not posted, so the progress dialog is gone but the screen stays open.
            if (teamInfo != null) {
                UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
                TeamMemberInfo admin = new TeamMemberInfo();
                admin.setUser(userInfo);
                TeamEditActivity.getTeam(this.activity).addMember(admin);
                TeamEditActivity.getTeam(this.activity).setLeaderInfo(userInfo);
                TeamEditActivity.getTeam(this.activity).setId(teamInfo.getId());
                TeamEditActivity.getTeam(this.activity).setTeamMemberId(teamInfo.getTeamMemberId());
                // The finish step is posted only after the id fields are set, because it reads the
                // team member id to decide whether creation worked.
                this.activity.runOnUiThread(new TeamCreateFinishRunnable(this));
            }
        } else {
            Logger.error(TeamEditActivity.getTag(this.activity), "create team failed. reason=" + msg.getReason());
            TeamEditActivity.showCreateError(this.activity, ErrorMessages.getMessage(respCode));
        }
        return 0;
    }
}
