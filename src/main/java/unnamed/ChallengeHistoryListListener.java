package unnamed;

import com.norbenex.client.business.challenge.MyChallengeActivity;
import com.norbenex.client.customview.listview.XListView;

/**
 * 下拉刷新第一页, 上拉加载下一页
 */
public class ChallengeHistoryListListener implements XListView.OnXListViewListener {
    final MyChallengeActivity activity;

    public ChallengeHistoryListListener(MyChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MyChallengeActivity.accessLoadFirstPage(activity);
    }

    @Override
    public void onLoadMore() {
        MyChallengeActivity.accessLoadNextPage(activity);
    }
}
