package unnamed;

import com.norbenex.client.business.team.TeamResumeActivity;
import com.norbenex.client.customview.listview.XListView;

public class TeamResumeRefreshListener implements XListView.a {
    final TeamResumeActivity activity;

    public TeamResumeRefreshListener(TeamResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        TeamResumeActivity.loadTeamDetail(activity);
    }

    @Override
    public void a_() {
        if (TeamResumeActivity.isLoading(activity)) {
            long timestamp = TeamResumeActivity.getAdapter(activity).getLastTimestamp();
            if (timestamp > 0) {
                TeamResumeActivity.loadMoreMembers(activity, timestamp);
            } else {
                TeamResumeActivity.getListView(activity).e();
            }
        } else {
            TeamResumeActivity.getListView(activity).e();
        }
    }
}
