/*
 * Passes the member list loaded for TeamResumeFromExerciseActivity, with its result code, directly
 * to showMembers. It does no filtering and does not switch threads.
 */
package unnamed;

import com.norbenex.client.business.team.TeamResumeFromExerciseActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

public class TeamResumeFromExerciseLoadCallback implements ExerciseApi.MemberListListener {
    final TeamResumeFromExerciseActivity activity;

    public TeamResumeFromExerciseLoadCallback(TeamResumeFromExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberListLoaded(ArrayList<TeamMemberInfo> list, int code) {
        TeamResumeFromExerciseActivity.showMembers(activity, list, code);
    }
}
