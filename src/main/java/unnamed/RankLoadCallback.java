package unnamed;

import com.norbenex.client.business.challenge.ChallengeRankActivity;
import com.norbenex.client.business.challenge.model.ChallengeRankModel;

import java.util.List;

/**
 * 一页数据加载完后在界面线程显示
 */
public class RankLoadCallback implements ChallengeLoader.RankListener {
    final ChallengeRankActivity activity;
    final boolean firstPage;

    public RankLoadCallback(ChallengeRankActivity activity, boolean firstPage) {
        this.activity = activity;
        this.firstPage = firstPage;
    }

    @Override
    public void onRankLoaded(final int code, final List<ChallengeRankModel> list) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RankLoadCallback owner = RankLoadCallback.this;
                ChallengeRankActivity.getListView(activity).stopRefresh();
                ChallengeRankActivity.getListView(activity).stopLoadMore();
                if (code != 0) {
                    ChallengeRankActivity.getEmptyView(activity).setMessage("加载失败...");
                    return;
                }
                ChallengeRankActivity.accessExtractMyRank(activity, list);
                ChallengeRankModel myRank = ChallengeRankActivity.getMyRankModel(activity);
                if (myRank == null) {
                    myRank = ChallengeRankActivity.accessBuildMyRankModel(activity);
                }
                ChallengeRankActivity.getMyRankView(activity).bindModel(myRank);
                ChallengeRankActivity.getAdapter(owner.activity).setItems(list, owner.firstPage);
                int size = list == null ? 0 : list.size();
                ChallengeRankActivity.getListView(activity).setPullLoadEnable(size >= ChallengeRankActivity.getPageSize(activity));
                if (ChallengeRankActivity.getAdapter(activity).getCount() == 0) {
                    ChallengeRankActivity.getEmptyView(activity).setMessage("暂时没有挑战");
                }
            }
        });
    }
}
