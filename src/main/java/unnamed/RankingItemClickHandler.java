/*
 * Per-row click handler built by the ranking adapter. It passes the row's result to the adapter's
 * item listener.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.ranking.metadata.RankingResult;

class RankingItemClickHandler implements View.OnClickListener {

    final RankingListAdapter adapter;
    final RankingResult result;

    RankingItemClickHandler(final RankingListAdapter adapter, final RankingResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding is still used; with none
        // set the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(this.result);
        }
    }
}
