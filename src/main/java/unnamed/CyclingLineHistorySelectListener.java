/*
 * Item listener for the history list: a click on an exercise passes it to the fragment's route
 * selection, and long clicks are ignored.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingLineHistorySelectFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

public class CyclingLineHistorySelectListener implements ExerciseListAdapter2.ExerciseItemListener {
    final CyclingLineHistorySelectFragment fragment;

    public CyclingLineHistorySelectListener(CyclingLineHistorySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(UserExerciseInfo item) {
        // Null items are skipped, so selectRoute never receives null from this listener.
        if (item != null) {
            CyclingLineHistorySelectFragment.selectRoute(fragment, item);
        }
    }

    @Override
    public void onItemLongClick(UserExerciseInfo item) {
        // ignored
    }
}
