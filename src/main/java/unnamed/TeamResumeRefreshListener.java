/*
 * Handles pull events for the TeamResumeActivity list. Refresh reloads the team detail, and
 * load-more asks for more members after the adapter's last member id.
 */
package unnamed;

import com.norbenex.client.business.team.TeamResumeActivity;
import com.norbenex.client.customview.listview.XListView;

public class TeamResumeRefreshListener implements XListView.OnXListViewListener {
    final TeamResumeActivity activity;

    public TeamResumeRefreshListener(TeamResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        TeamResumeActivity.loadTeamDetail(activity);
    }

    @Override
    public void onLoadMore() {
        // More members are fetched only while the loading flag is on and the last member id is
        // positive. Example: a last id of 0 just stops the load-more indicator.
        if (TeamResumeActivity.isLoading(activity)) {
            long timestamp = TeamResumeActivity.getAdapter(activity).getLastMemberId();
            if (timestamp > 0) {
                TeamResumeActivity.loadMoreMembers(activity, timestamp);
            } else {
                TeamResumeActivity.getListView(activity).stopLoadMore();
            }
        } else {
            TeamResumeActivity.getListView(activity).stopLoadMore();
        }
    }
}
