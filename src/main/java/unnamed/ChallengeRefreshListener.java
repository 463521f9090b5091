package unnamed;

import com.norbenex.client.business.challenge.ChallengeActivity;
import com.norbenex.client.customview.listview.XListView;

/**
 * 下拉刷新第一页, 上拉加载下一页
 */
public class ChallengeRefreshListener implements XListView.OnXListViewListener {
    final ChallengeActivity activity;

    public ChallengeRefreshListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ChallengeActivity.accessLoadFirstPage(activity);
    }

    @Override
    public void onLoadMore() {
        ChallengeActivity.accessLoadNextPage(activity);
    }
}
