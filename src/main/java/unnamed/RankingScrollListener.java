/*
 * Toggles the my-ranking container as the list scrolls, based on the first visible row.
 */
package unnamed;

import android.widget.AbsListView;

import com.norbenex.client.business.ranking.RankingFragment;

public class RankingScrollListener implements AbsListView.OnScrollListener {
    final RankingFragment fragment;
    public RankingScrollListener(final RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback: a first visible index from 0 to 5 hides the container,
        // and 6 or more shows it.
        if(firstVisibleItem <= 5){
            RankingFragment.hideView(fragment, RankingFragment.getMyRankingContainer(fragment));
        }else{
            RankingFragment.showView(fragment, RankingFragment.getMyRankingContainer(fragment));
        }
    }
}
