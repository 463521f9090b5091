/*
 * Loads one page of cycling exercise history and hands it to the fragment's showHistory. The
 * fragment's refresh flag acts as a guard: a run that finds it set does nothing. The flag is
 * cleared once the query returns, whatever its result.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingLineHistorySelectFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

public class CyclingLineHistoryLoadTask implements Runnable {
    final CyclingLineHistorySelectFragment fragment;

    public CyclingLineHistoryLoadTask(CyclingLineHistorySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!CyclingLineHistorySelectFragment.isRefresh(fragment)) {
            CyclingLineHistorySelectFragment.setRefresh(fragment, true);
            // A missing CyclingManager or TeamManager instance gives a tag of -1 instead of a
            // lookup.
            long cyclingTag = CyclingManager.getInstance() != null?
                    CyclingManager.getInstance().getExerciseTag() : -1;
            long teamTag = TeamManager.getInstance() != null?
                    TeamManager.getInstance().getExerciseTag() : -1;
            ArrayList<UserExerciseInfo> resultList = new ArrayList<UserExerciseInfo>();
            // Up to 50 entries are requested, starting at the fragment's current offset; results
            // fill resultList in place.
            int errorCode = CyclingLineHistorySelectFragment.getHistoryRepo(fragment).getExerciseInfoDelegate()
                    .queryExercises(resultList, cyclingTag, teamTag, 50,
                            CyclingLineHistorySelectFragment.getOffset(fragment));
            // Cleared before the error check, so a failed query does not block the next load.
            CyclingLineHistorySelectFragment.setRefresh(fragment, false);
            if (errorCode == 0) {
                CyclingLineHistorySelectFragment.showHistory(fragment, resultList);
            }
        }
    }
}
