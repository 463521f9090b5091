/*
 * Handles the team's invite list query for TeamDetailActivity, after dismissing its progress
 * dialog.
 */
package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.List;

public class TeamInviteListHandler implements TeamListApi.InviteListListener {

	final TeamDetailActivity activity;

	public TeamInviteListHandler(TeamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final List<TeamMemberInfo> inviteMembers, final int statusCode) {
		activity.dismissProgressDialog();
		if (statusCode == 0) {
			// On status 0 a null list is still posted, as null members, together with a no-invites
			// message; a failure posts an error message and logs the status code.
			if (inviteMembers != null) {
				TeamDetailActivity.postMembers(activity, inviteMembers);
			} else {
				TeamDetailActivity.postMembers(activity, (List) null);
				TeamDetailActivity.postMessage(activity, "暂无邀请信息!");
			}
		} else {
			TeamDetailActivity.postMessage(activity, "查询邀请失败!");
			Logger.error("TeamDetailActivity", "sync team detail failed! " + statusCode);
		}
	}
}
