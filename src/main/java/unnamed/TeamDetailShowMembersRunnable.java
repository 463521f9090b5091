/*
 * Shows a plain member list on the team detail screen without the team summary. It applies the
 * same visibility rule as TeamDetailRefreshRunnable: the bottom bar is hidden (View.GONE, 8) when
 * the screen is not in join mode and its team is TeamManager's current team. It then hides the
 * split view and the member count text and passes the given list straight to the adapter.
 */
package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.metadata.TeamInfo;

import java.util.List;

public class TeamDetailShowMembersRunnable implements Runnable {
    final TeamDetailActivity activity;
    final List members;

    public TeamDetailShowMembersRunnable(TeamDetailActivity activity, List members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public void run() {
        TeamDetailActivity.getInfoLayout(this.activity).setVisibility(0);
        TeamDetailActivity.getBottomLayout(this.activity).setVisibility(0);
        if (!TeamDetailActivity.isJoinTeam(this.activity) && TeamManager.getInstance() != null) {
            TeamInfo item = TeamManager.getInstance().getTeam();
            if (item != null && TeamDetailActivity.getTeamInfo(this.activity).getId() == item.getId()) {
                TeamDetailActivity.getBottomLayout(this.activity).setVisibility(8);
            }
        }
        TeamDetailActivity.getSplitView(this.activity).setVisibility(8);
        TeamDetailActivity.getInviteNumText(this.activity).setVisibility(8);
        TeamDetailActivity.getTeamAdapter(this.activity).setMembers(this.members);
    }
}
