/*
 * Loads one page of up to 50 exercise records for the history activity, guarded by the activity's
 * loading flag so an overlapping run returns at once. The current exercise tags from the cycling
 * and team managers, or -1 when a manager has no instance, go to the query with the activity's
 * offset; the rows fill a local list that is shown only when the query returns 0.
 */
package unnamed;

import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

public class ExerciseListLoadTask implements Runnable {
    final HistoryDataActivity activity;

    public ExerciseListLoadTask(HistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (HistoryDataActivity.isLoading(activity)) {
            return;
        }

        HistoryDataActivity.setLoading(activity, true);
        long cyclingTag = -1L;
        long teamTag = -1L;
        if (CyclingManager.getInstance() != null) {
            cyclingTag = CyclingManager.getInstance().getExerciseTag();
        }
        if (TeamManager.getInstance() != null) {
            teamTag = TeamManager.getInstance().getExerciseTag();
        }

        ArrayList<UserExerciseInfo> tmps = new ArrayList<UserExerciseInfo>();
        int n = HistoryDataActivity.getRecordManager(activity).getExerciseInfoDelegate().queryExercises(
                tmps, cyclingTag, teamTag,
                50,
                HistoryDataActivity.getQueryOffset(activity)
        );
        // The flag is cleared whatever the query returns, so a later load can run.
        HistoryDataActivity.setLoading(activity, false);
        if (n == 0) {
            HistoryDataActivity.showRecords(activity, tmps);
        }
    }
}
