/*
 * Handles pull events for the TeamResumeFromExerciseActivity list. Pull-to-refresh does nothing.
 * Load-more stores the adapter's last member id as the since id and reloads the team detail, so
 * the next request starts from that id.
 */
package unnamed;

import com.norbenex.client.business.team.TeamResumeFromExerciseActivity;
import com.norbenex.client.customview.listview.XListView;

public class TeamResumeFromExerciseRefreshListener implements XListView.OnXListViewListener {
    final TeamResumeFromExerciseActivity activity;

    public TeamResumeFromExerciseRefreshListener(TeamResumeFromExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        TeamResumeFromExerciseActivity.setSinceId(activity, TeamResumeFromExerciseActivity.getAdapter(activity).getLastMemberId());
        TeamResumeFromExerciseActivity.loadTeamDetail(activity);
    }
}
