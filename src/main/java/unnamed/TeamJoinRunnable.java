/*
 * Finishes joining a team from the detail screen once the server has accepted the join. It adds
 * the current user as a member of the activity's TeamInfo and, when the server result has the same
 * id, copies its status, team member id and chat group, then stores a group icon. After that it
 * registers the team with TeamManager, saves a local exercise record, posts an event and replaces
 * the detail screen with the member detail screen. Nothing happens when the activity holds no
 * TeamInfo.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;
import com.norbenex.client.team.TeamMemberInfo;

import de.greenrobot.event.EventBus;

import java.util.Date;

class TeamJoinRunnable implements Runnable {
    final TeamJoinResultHandler owner;
    final TeamInfo teamInfo;

    TeamJoinRunnable(TeamJoinResultHandler handler, TeamInfo team) {
        this.owner = handler;
        this.teamInfo = team;
    }

    @Override
    public void run() {
        if (TeamDetailActivity.getTeamInfo(this.owner.activity) != null) {
            UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
            TeamMemberInfo memberInfo = new TeamMemberInfo();
            memberInfo.setUser(userInfo);
            TeamDetailActivity.getTeamInfo(this.owner.activity).addMember(memberInfo);
            // The server result is applied only when it is non-null and has the same team id;
            // otherwise the team member id used below is whatever the activity's TeamInfo already
            // had.
            if (this.teamInfo != null && this.teamInfo.getId() == TeamDetailActivity.getTeamInfo(this.owner.activity).getId()) {
                TeamDetailActivity.getTeamInfo(this.owner.activity).setStatus(this.teamInfo.getStatus());
                TeamDetailActivity.getTeamInfo(this.owner.activity).setTeamMemberId(this.teamInfo.getTeamMemberId());
                // Chat group data is copied, through clone(), only when the result has a chat
                // group with a non-empty group id.
                if (!(this.teamInfo.getChatGroup() == null || TextUtils.isEmpty(this.teamInfo.getChatGroup().getGroupId()))) {
                    TeamDetailActivity.getTeamInfo(this.owner.activity).setChatGroup(this.teamInfo.getChatGroup().clone());
                    UserInfo user = TeamDetailActivity.getTeamInfo(this.owner.activity).getLeaderInfo();
                    // The leader's thumbnail icon is preferred and the full icon is the fallback;
                    // when both are empty, no icon is cached or set for the group.
                    String icon = user.getThumbIcon();
                    if (TextUtils.isEmpty(icon)) {
                        icon = user.getIcon();
                    }
                    if (!TextUtils.isEmpty(icon)) {
                        ChatGroupIconCache.getInstance().putString(TeamDetailActivity.getTeamInfo(this.owner.activity).getChatGroup().getGroupId(), icon);
                        ImManager2.getInstance().setGroupIcon(TeamDetailActivity.getTeamInfo(this.owner.activity).getChatGroup().getGroupId(), icon);
                    }
                }
            }
            // Registration comes after the copy above, so TeamManager receives the team member id
            // taken from the server result when the ids matched.
            TeamManager.getInstance().joinTeam(TeamDetailActivity.getTeamInfo(this.owner.activity), TeamDetailActivity.getTeamInfo(this.owner.activity).getTeamMemberId());
            RequestSender dataHelper = new DataHelperImpl();
            UserTeamExerciseInfo exerciseInfo = new UserTeamExerciseInfo();
            // The team member id also serves as the record's tag, which is the key
            // TeamFragmentFinishRunnable uses to delete the record when the ride ends.
            exerciseInfo.setTag(TeamDetailActivity.getTeamInfo(this.owner.activity).getTeamMemberId());
            exerciseInfo.setTeamId(TeamDetailActivity.getTeamInfo(this.owner.activity).getId());
            exerciseInfo.setTeamMemberId(TeamDetailActivity.getTeamInfo(this.owner.activity).getTeamMemberId());
            exerciseInfo.setTeamName(TeamDetailActivity.getTeamInfo(this.owner.activity).getTeamName());
            exerciseInfo.setTeamDesc(TeamDetailActivity.getTeamInfo(this.owner.activity).getDesc());
            exerciseInfo.setLeaderId(TeamDetailActivity.getTeamInfo(this.owner.activity).getLeaderInfo().getId());
            // The start time is the local time at the moment this runs, formatted as
            // year-month-day hours:minutes:seconds.
            exerciseInfo.setStartTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            // The chat group id comes from the server result rather than the activity's TeamInfo,
            // and it stays unset when the result has no chat group.
            if (this.teamInfo != null && this.teamInfo.getChatGroup() != null) {
                exerciseInfo.setChatGroupId(this.teamInfo.getChatGroup().getGroupId());
            }
            dataHelper.getTeamExerciseDelegate().saveTeamExercise(exerciseInfo);
            // The posted event carries a null payload.
            EventBus.getDefault().post(new TeamInfoHolder2(null));
            Intent i = new Intent(this.owner.activity, TeamMemberDetailActivity.class);
            this.owner.activity.startActivity(i);
            // finish() closes the detail screen, so it is not left under the member detail screen
            // that was just started.
            this.owner.activity.finish();
        }
    }
}
