package unnamed;

import com.norbenex.client.business.team.TeamResumeFromExerciseActivity;
import com.norbenex.client.customview.listview.XListView;

public class TeamResumeFromExerciseRefreshListener implements XListView.a {
    final TeamResumeFromExerciseActivity activity;

    public TeamResumeFromExerciseRefreshListener(TeamResumeFromExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a_() {
        TeamResumeFromExerciseActivity.setSinceId(activity, TeamResumeFromExerciseActivity.getAdapter(activity).getLastId());
        TeamResumeFromExerciseActivity.loadTeamDetail(activity);
    }
}
