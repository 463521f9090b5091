/*
 * Fills the team detail screen on the UI thread from a freshly loaded TeamInfo. It shows the info
 * and bottom layouts, then hides the bottom bar again when the screen is not in join mode and this
 * team is already TeamManager's current team. After that it stores the new TeamInfo on the
 * activity and writes the name, description, member summary, join button label and member list.
 */
package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.metadata.TeamInfo;

public class TeamDetailRefreshRunnable implements Runnable {
    final TeamDetailActivity activity;
    final TeamInfo teamInfo;

    public TeamDetailRefreshRunnable(TeamDetailActivity activity, TeamInfo team) {
        this.activity = activity;
        this.teamInfo = team;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE and 8 is View.GONE; the bottom bar is first shown and may be hidden
        // again just below.
        TeamDetailActivity.getInfoLayout(this.activity).setVisibility(0);
        TeamDetailActivity.getBottomLayout(this.activity).setVisibility(0);
        if (!TeamDetailActivity.isJoinTeam(this.activity) && TeamManager.getInstance() != null) {
            TeamInfo item = TeamManager.getInstance().getTeam();
            // The id comparison uses the TeamInfo the activity held before this run, because
            // setTeamInfo replaces it only on the following lines.
            if (item != null && TeamDetailActivity.getTeamInfo(this.activity).getId() == item.getId()) {
                TeamDetailActivity.getBottomLayout(this.activity).setVisibility(8);
            }
        }
        TeamDetailActivity.setTeamInfo(this.activity, this.teamInfo);
        TeamDetailActivity.getTeamNameText(this.activity).setText(this.teamInfo.getTeamName());
        TeamDetailActivity.getIntroText(this.activity).setText(this.teamInfo.getDesc());
        TeamDetailActivity.getInviteNumText(this.activity).setText(TeamDetailActivity.getMemberSummary(this.activity, this.teamInfo.getTotalCount(), this.teamInfo.getCyclingCount()));
        // Invited status 3 selects the join label and 0 the confirm label; any other value leaves
        // the button text as it was.
        if (this.teamInfo.getInvitedStatus() == 3) {
            TeamDetailActivity.getJoinButton(this.activity).setText(this.activity.getResources().getString(R.string.team_detail_btn_join));
        } else if (this.teamInfo.getInvitedStatus() == 0) {
            TeamDetailActivity.getJoinButton(this.activity).setText(this.activity.getResources().getString(R.string.team_detail_btn_confirm));
        }
        // A null member list leaves the adapter's current members in place.
        if (!(this.teamInfo == null || this.teamInfo.getMemberList() == null)) {
            TeamDetailActivity.getTeamAdapter(this.activity).setMembers(this.teamInfo.getMemberList());
        }
    }
}
