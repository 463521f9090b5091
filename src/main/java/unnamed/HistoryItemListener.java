package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineHistorySelectFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * 点击一条骑行历史：以它的轨迹作为路书。
 */
public class HistoryItemListener implements ExerciseListAdapter2.ExerciseItemListener {
    final CyclingLineHistorySelectFragment fragment;

    public HistoryItemListener(CyclingLineHistorySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(UserExerciseInfo item) {
        if (item != null) {
            CyclingLineHistorySelectFragment.startExercise(fragment, item);
        }
    }

    @Override
    public void onItemLongClick(UserExerciseInfo item) {
    }
}
