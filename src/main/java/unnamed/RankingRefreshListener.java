/*
 * List listener for the ranking screen. Pull-to-refresh does nothing. Load-more asks for the page
 * after the largest ID loaded so far.
 */
package unnamed;

import com.norbenex.client.business.ranking.RankingFragment;
import com.norbenex.client.customview.listview.XListView;

public class RankingRefreshListener implements XListView.OnXListViewListener {

    final RankingFragment fragment;
    public RankingRefreshListener(final RankingFragment fragment) {
            this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // nothing now
    }

    /**
     * The since-ID is set before the load is triggered so the request uses it; with an empty
     * adapter it is 0.
     */
    @Override
    public void onLoadMore() {
        // set id
        RankingFragment.setSinceId(fragment, RankingFragment.getAdapter(fragment).getMaxId());
        // load data
        RankingFragment.triggerLoad(fragment);
    }
}
