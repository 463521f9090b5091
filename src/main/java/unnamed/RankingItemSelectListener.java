/*
 * Bridges adapter item clicks to the ranking fragment, which opens the user info for the clicked
 * ranking result.
 */
package unnamed;

import com.norbenex.client.business.ranking.RankingFragment;
import com.norbenex.client.business.ranking.metadata.RankingResult;

public class RankingItemSelectListener implements RankingListAdapter.ItemClickListener {
    final RankingFragment fragment;
    public RankingItemSelectListener(final RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RankingResult item) {
        RankingFragment.openUserInfoOf(fragment, item);
    }
}
