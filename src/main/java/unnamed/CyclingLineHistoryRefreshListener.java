/*
 * Pull-to-refresh listener for the history list. Refresh is ignored. Load-more asks the fragment
 * for its next page only while the fragment reports more entries, so scrolling past the end sends
 * no request.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingLineHistorySelectFragment;
import com.norbenex.client.customview.listview.XListView;

public class CyclingLineHistoryRefreshListener implements XListView.OnXListViewListener {
    final CyclingLineHistorySelectFragment fragment;

    public CyclingLineHistoryRefreshListener(CyclingLineHistorySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // ignored
    }

    @Override
    public void onLoadMore() {
        if (CyclingLineHistorySelectFragment.hasMore(fragment)) {
            CyclingLineHistorySelectFragment.loadNextPage(fragment);
        }
    }
}
