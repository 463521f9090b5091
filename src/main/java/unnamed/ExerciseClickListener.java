/*
 * Click handler fixed at construction to one history activity and one exercise record; a tap asks
 * the activity to delete exactly that record.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

public class ExerciseClickListener implements View.OnClickListener {
    final HistoryDataActivity activity;
    final UserExerciseInfo info;

    public ExerciseClickListener(HistoryDataActivity activity, UserExerciseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        HistoryDataActivity.deleteRecord(activity, info);
    }
}
