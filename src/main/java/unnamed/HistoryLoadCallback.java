package unnamed;

import com.norbenex.client.business.challenge.MyChallengeActivity;
import com.norbenex.client.business.challenge.model.ChallengeHistoryModel;

import java.util.List;

/**
 * 一页数据加载完后在界面线程显示
 */
public class HistoryLoadCallback implements ChallengeLoader.HistoryListener {
    final MyChallengeActivity activity;
    final boolean firstPage;

    public HistoryLoadCallback(MyChallengeActivity activity, boolean firstPage) {
        this.activity = activity;
        this.firstPage = firstPage;
    }

    @Override
    public void onHistoryLoaded(final int code, final List<ChallengeHistoryModel> list) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HistoryLoadCallback owner = HistoryLoadCallback.this;
                MyChallengeActivity.getListView(activity).stopRefresh();
                MyChallengeActivity.getListView(activity).stopLoadMore();
                if (code != 0) {
                    MyChallengeActivity.getEmptyView(activity).setMessage("加载失败...");
                    return;
                }
                MyChallengeActivity.getAdapter(owner.activity).setItems(list, owner.firstPage);
                int size = list == null ? 0 : list.size();
                MyChallengeActivity.getListView(activity).setPullLoadEnable(size >= MyChallengeActivity.getPageSize(activity));
                if (MyChallengeActivity.getAdapter(activity).getCount() == 0) {
                    MyChallengeActivity.getEmptyView(activity).setMessage("暂时没有挑战");
                }
            }
        });
    }
}
