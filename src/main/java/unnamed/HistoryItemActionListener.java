/*
 * Routes gestures from history list rows to the history activity: a tap opens the record's detail,
 * and a long press opens the options dialog for that record.
 */
package unnamed;

import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

public class HistoryItemActionListener implements ExerciseListAdapter2.ExerciseItemListener {
    final HistoryDataActivity activity;

    public HistoryItemActionListener(HistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(UserExerciseInfo info) {
        HistoryDataActivity.openDetail(activity, info);
    }

    @Override
    public void onItemLongClick(UserExerciseInfo info) {
        HistoryDataActivity.showOptionsDialog(activity, info);
    }
}
