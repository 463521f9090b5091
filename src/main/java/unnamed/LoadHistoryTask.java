package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineHistorySelectFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

/**
 * 后台读取一页（50条）骑行历史，读完交给页面显示。
 */
public class LoadHistoryTask implements Runnable {
    final CyclingLineHistorySelectFragment fragment;

    public LoadHistoryTask(CyclingLineHistorySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!CyclingLineHistorySelectFragment.isLoading(fragment)) {
            CyclingLineHistorySelectFragment.setLoading(fragment, true);
            long cyclingTag = CyclingManager.getInstance() != null ?
                    CyclingManager.getInstance().getExerciseTag() : -1;
            long teamTag = TeamManager.getInstance() != null ?
                    TeamManager.getInstance().getExerciseTag() : -1;
            ArrayList<UserExerciseInfo> resultList = new ArrayList<UserExerciseInfo>();
            int errorCode = CyclingLineHistorySelectFragment.getDataSource(fragment).getExerciseInfoDelegate()
                    .queryExercises(resultList, cyclingTag, teamTag, 50,
                            CyclingLineHistorySelectFragment.getOffset(fragment));
            CyclingLineHistorySelectFragment.setLoading(fragment, false);
            if (errorCode == 0) {
                CyclingLineHistorySelectFragment.showHistory(fragment, resultList);
            }
        }
    }
}
