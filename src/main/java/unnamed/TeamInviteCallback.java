/*
 * Handles the server's reply to an invite request sent from TeamEditActivity. On success it merges
 * the activity's newly invited members into the team's invited list and closes the screen. On
 * failure it shows the error text that ErrorMessages maps from the response code.
 */
package unnamed;

import com.norbenex.client.business.team.TeamEditActivity;
import com.norbenex.client.metadata.RespMsg;

import java.util.ArrayList;

public class TeamInviteCallback implements ResponseCallback {
    final TeamEditActivity activity;

    public TeamInviteCallback(TeamEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg msg) {
        this.activity.dismissProgressDialog();
        int respCode = msg.getRespCode();
        if (respCode == 0) {
            Logger.info(TeamEditActivity.getTag(this.activity), "invite new members success. " + msg.getStrData());
            // If the activity's team is null, the success path does nothing more and the screen
            // stays open.
            if (TeamEditActivity.getTeam(this.activity) != null) {
                ArrayList invitedList = TeamEditActivity.getTeam(this.activity).getInvitedList();
                // When the team has no invited list yet, the activity's list object is set on the
                // team directly. With no newly invited members, the team's existing list is set
                // back unchanged, even when it is null.
                if (TeamEditActivity.getInvitedMembers(this.activity) != null) {
                    if (invitedList != null) {
                        invitedList.addAll(TeamEditActivity.getInvitedMembers(this.activity));
                    } else {
                        invitedList = TeamEditActivity.getInvitedMembers(this.activity);
                    }
                }
                TeamEditActivity.getTeam(this.activity).setInvitedList(invitedList);
                TeamEditActivity.closeAfterInvite(this.activity);
            }
        } else {
            TeamEditActivity.showInviteError(this.activity, ErrorMessages.getMessage(respCode));
        }
        return 0;
    }
}
