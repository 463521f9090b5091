package unnamed;

import com.norbenex.client.business.challenge.ChallengeActivity;
import com.norbenex.client.business.challenge.model.ChallengeModel;

import java.util.List;

/**
 * 一页数据加载完后在界面线程显示
 */
public class ChallengeLoadCallback implements ChallengeLoader.ChallengeListListener {
    final ChallengeActivity activity;
    final boolean firstPage;

    public ChallengeLoadCallback(ChallengeActivity activity, boolean firstPage) {
        this.activity = activity;
        this.firstPage = firstPage;
    }

    @Override
    public void onChallengesLoaded(final int code, final List<ChallengeModel> list) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChallengeLoadCallback owner = ChallengeLoadCallback.this;
                ChallengeActivity.getListView(activity).stopRefresh();
                ChallengeActivity.getListView(activity).stopLoadMore();
                if (code != 0) {
                    ChallengeActivity.getEmptyView(activity).setMessage("加载失败...");
                    return;
                }
                ChallengeActivity.getAdapter(owner.activity).setItems(list, owner.firstPage);
                int size = list == null ? 0 : list.size();
                ChallengeActivity.getListView(activity).setPullLoadEnable(size >= ChallengeActivity.getPageSize(activity));
                if (ChallengeActivity.getAdapter(activity).getCount() == 0) {
                    ChallengeActivity.getEmptyView(activity).setMessage("暂时没有挑战");
                }
            }
        });
    }
}
