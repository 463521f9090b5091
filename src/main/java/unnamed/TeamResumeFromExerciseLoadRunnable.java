/*
 * Applies one loaded page of members to TeamResumeFromExerciseActivity. The load-more indicator
 * stops in every case, but only code 0 with a non-null list updates the paging state and the
 * adapter.
 */
package unnamed;

import com.norbenex.client.business.team.TeamResumeFromExerciseActivity;

import java.util.ArrayList;

public class TeamResumeFromExerciseLoadRunnable implements Runnable {
    final TeamResumeFromExerciseActivity activity;
    final int code;
    final ArrayList list;

    public TeamResumeFromExerciseLoadRunnable(TeamResumeFromExerciseActivity activity, int code, ArrayList list) {
        this.activity = activity;
        this.code = code;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        TeamResumeFromExerciseActivity.getListView(activity).stopLoadMore();
        if (code == 0 && list != null) {
            // A since id of 0 marks the first page. That is passed to updateMembers as
            // isFirstPage.
            boolean isFirstPage = TeamResumeFromExerciseActivity.getSinceId(activity) == 0;
            TeamResumeFromExerciseActivity.updatePagingState(activity, list.size());
            TeamResumeFromExerciseActivity.getAdapter(activity).updateMembers(list, isFirstPage);
        }
    }
}
