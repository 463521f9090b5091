/*
 * Runs with the team-creation result and always dismisses the progress dialog first. On success it
 * caches and sets the chat group icon, saves a local team-exercise record, registers the team with
 * TeamManager and posts a PageCloseEvent. It then opens the member detail screen and closes this
 * activity. If any success check fails, it shows a message instead.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.norbenex.client.business.team.CreateTeamConfirmActivity;
import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class TeamCreateTask implements Runnable {
    final com.norbenex.client.business.team.CreateTeamConfirmActivity.TeamCreateCallback owner;
    final int position;
    final TeamInfo teamInfo;

    public TeamCreateTask(
            com.norbenex.client.business.team.CreateTeamConfirmActivity.TeamCreateCallback teamcreatecallback,
            int i, TeamInfo teaminfo) {
        owner = teamcreatecallback;
        position = i;
        teamInfo = teaminfo;
    }

    public void run() {
        owner.activity.dismissProgressDialog();
        // Success needs position 0, a non-null team, and non-zero team id and member id. For
        // example, team id 12 with member id 0 still falls through to the failure message.
        if (position == 0 && teamInfo != null && teamInfo.getId() != 0L && teamInfo.getTeamMemberId() != 0L) {
            UserInfo userinfo = teamInfo.getLeaderInfo();
            String s = userinfo.getThumbIcon();
            // The thumbnail is preferred, and the full icon is used when the thumbnail is null or
            // empty.
            if (TextUtils.isEmpty(s))
                s = userinfo.getIcon();
            // The icon is cached and set only when there is an icon and a chat group with a
            // non-empty group id.
            if (!TextUtils.isEmpty(s) && teamInfo.getChatGroup() != null
                    && !TextUtils.isEmpty(teamInfo.getChatGroup().getGroupId())) {
                ChatGroupIconCache.getInstance().putString(teamInfo.getChatGroup().getGroupId(), s);
                ChatSdkHelper.getInstance().setGroupIcon(teamInfo.getChatGroup().getGroupId(), s);
            }
            RequestSender exercisedatastore = new DataHelperImpl();
            UserTeamExerciseInfo userteamexerciseinfo = new UserTeamExerciseInfo();
            // The team member id also serves as the record's tag.
            userteamexerciseinfo.setTag(teamInfo.getTeamMemberId());
            userteamexerciseinfo.setTeamId(teamInfo.getId());
            userteamexerciseinfo.setTeamMemberId(teamInfo.getTeamMemberId());
            userteamexerciseinfo.setTeamName(teamInfo.getTeamName());
            // The start time is the moment this task runs.
            userteamexerciseinfo.setStartTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            userteamexerciseinfo.setTeamDesc(teamInfo.getDesc());
            userteamexerciseinfo.setLeaderId(teamInfo.getLeaderInfo().getId());
            if (teamInfo.getChatGroup() != null)
                userteamexerciseinfo.setChatGroupId(teamInfo.getChatGroup().getGroupId());
            exercisedatastore.getTeamExerciseDelegate().saveTeamExercise(userteamexerciseinfo);
            TeamManager.getInstance().createTeam(teamInfo);
            // The event is posted on the default EventBus before the detail screen starts, so
            // every subscriber receives it first.
            EventBus.getDefault().post(new PageCloseEvent());
            Intent intent = new Intent(owner.activity, TeamMemberDetailActivity.class);
            owner.activity.startActivity(intent);
            owner.activity.finish();
            return;
        }
        CreateTeamConfirmActivity.showMessage(owner.activity, "\u521B\u5EFA\u961F\u4F0D\u5931\u8D25");
    }
}
