package unnamed;

import com.norbenex.client.business.challenge.ChallengeRankActivity;
import com.norbenex.client.customview.listview.XListView;

/**
 * 下拉刷新第一页, 上拉加载下一页
 */
public class RankListListener implements XListView.OnXListViewListener {
    final ChallengeRankActivity activity;

    public RankListListener(ChallengeRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ChallengeRankActivity.accessLoadFirstPage(activity);
    }

    @Override
    public void onLoadMore() {
        ChallengeRankActivity.accessLoadNextPage(activity);
    }
}
