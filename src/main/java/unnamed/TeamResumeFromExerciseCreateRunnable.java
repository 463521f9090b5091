/*
 * Applies the reply to a create-team request from TeamResumeFromExerciseActivity. It accepts only
 * code 0 with a team whose id and member id are both non-zero. On success it updates the chat
 * group icon, saves a team-exercise record, registers the team with TeamManager, forwards the
 * source exercise's route GPX URL when one exists, posts PageCloseEvent, opens
 * TeamMemberDetailActivity, and finishes. Any other reply shows a failure toast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.business.team.TeamResumeFromExerciseActivity;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class TeamResumeFromExerciseCreateRunnable implements Runnable {
    final TeamResumeFromExerciseActivity.CreateTeamCallback callback;
    final int code;
    final TeamInfo teamInfo;

    public TeamResumeFromExerciseCreateRunnable(TeamResumeFromExerciseActivity.CreateTeamCallback callback, int code, TeamInfo teamInfo) {
        this.callback = callback;
        this.code = code;
        this.teamInfo = teamInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Dismissed before the result is checked, so the dialog never stays open after a reply.
        callback.activity.dismissProgressDialog();
        if (code == 0 && teamInfo != null && teamInfo.getId() != 0 && teamInfo.getTeamMemberId() != 0) {
            UserInfo leaderInfo = teamInfo.getLeaderInfo();
            // An empty thumbnail URL falls back to the leader's full icon.
            String url = leaderInfo.getThumbIcon();
            if (TextUtils.isEmpty(url)) {
                url = leaderInfo.getIcon();
            }
            // The group icon is set only when a URL exists and the chat group has a non-empty id.
            if (!TextUtils.isEmpty(url) && teamInfo.getChatGroup() != null && !TextUtils.isEmpty(teamInfo.getChatGroup().getGroupId())) {
                ChatGroupIconCache.getInstance().putString(teamInfo.getChatGroup().getGroupId(), url);
                ImManager2.getInstance().setGroupIcon(teamInfo.getChatGroup().getGroupId(), url);
            }
            RequestSender dataHelper = new DataHelperImpl();
            UserTeamExerciseInfo exerciseInfo = new UserTeamExerciseInfo();
            // The tag and the member id hold the same team member id.
            exerciseInfo.setTag(teamInfo.getTeamMemberId());
            exerciseInfo.setTeamId(teamInfo.getId());
            exerciseInfo.setTeamMemberId(teamInfo.getTeamMemberId());
            exerciseInfo.setTeamName(teamInfo.getTeamName());
            exerciseInfo.setStartTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            exerciseInfo.setTeamDesc(teamInfo.getDesc());
            exerciseInfo.setLeaderId(teamInfo.getLeaderInfo().getId());
            if (teamInfo.getChatGroup() != null) {
                exerciseInfo.setChatGroupId(teamInfo.getChatGroup().getGroupId());
            }
            dataHelper.getTeamExerciseDelegate().saveTeamExercise(exerciseInfo);
            TeamManager.getInstance().createTeam(teamInfo);
            // The GPX URL is posted only when the exercise has a route with a non-empty GPX URL.
            // It is posted before PageCloseEvent.
            if (!(TeamResumeFromExerciseActivity.getExercise(callback.activity).getActivityRoute() == null || StringUtils.isEmpty(TeamResumeFromExerciseActivity.getExercise(callback.activity).getActivityRoute().getGpxFileUrl()))) {
                EventBus.getDefault().post(new StringHolder(TeamResumeFromExerciseActivity.getExercise(callback.activity).getActivityRoute().getGpxFileUrl()));
            }
            EventBus.getDefault().post(new PageCloseEvent());
            Intent intent = new Intent(callback.activity.getBaseContext(), TeamMemberDetailActivity.class);
            callback.activity.startActivity(intent);
            // -1 is Activity.RESULT_OK, reported back to the activity that started this screen.
            callback.activity.setResult(-1);
            callback.activity.finish();
            return;
        }
        TeamResumeFromExerciseActivity.showToast(callback.activity, "创建队伍失败");
    }
}
