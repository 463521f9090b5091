package unnamed;

import android.widget.AbsListView;

import com.norbenex.client.business.challenge.ChallengeRankActivity;

/**
 * 列表滚动时: 滚到顶部显示我的排行, 往下滚时把它划走
 */
public class RankScrollListener implements AbsListView.OnScrollListener {
    final ChallengeRankActivity activity;

    public RankScrollListener(ChallengeRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            ChallengeRankActivity.accessSlideIn(activity, ChallengeRankActivity.getRankingContainer(activity));
        } else {
            ChallengeRankActivity.accessSlideOut(activity, ChallengeRankActivity.getRankingContainer(activity));
        }
    }
}
