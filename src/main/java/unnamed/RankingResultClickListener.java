/*
 * Click listener bound to one ranking result. It opens that result's user info through the
 * fragment.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.ranking.RankingFragment;
import com.norbenex.client.business.ranking.metadata.RankingResult;

public class RankingResultClickListener implements View.OnClickListener {

    final RankingFragment fragment;
    final RankingResult result;
    public RankingResultClickListener(final RankingFragment fragment, final RankingResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        RankingFragment.openUserInfoOf(fragment, result);
    }
}
