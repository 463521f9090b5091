package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineHistorySelectFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

/**
 * 在主线程把读到的一页骑行历史加入列表，并更新是否还能加载更多。
 */
public class ShowHistoryTask implements Runnable {
    final CyclingLineHistorySelectFragment fragment;
    final ArrayList<UserExerciseInfo> list;

    public ShowHistoryTask(CyclingLineHistorySelectFragment fragment, ArrayList<UserExerciseInfo> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        CyclingLineHistorySelectFragment.getListView(fragment).stopLoadMore();
        if (list != null) {
            CyclingLineHistorySelectFragment.getAdapter(fragment).setItems(list, false);
            CyclingLineHistorySelectFragment.getAdapter(fragment).notifyDataSetChanged();
        }
        CyclingLineHistorySelectFragment.updateLoadState(fragment);
    }
}
