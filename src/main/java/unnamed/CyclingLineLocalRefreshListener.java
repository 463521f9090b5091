/*
 * Pull-to-refresh listener for the local route list; both refresh and load-more do nothing, so the
 * list never pages or reloads through this listener.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingLineLocalSelectFragment;
import com.norbenex.client.customview.listview.XListView;

public class CyclingLineLocalRefreshListener implements XListView.OnXListViewListener {
    final CyclingLineLocalSelectFragment fragment;

    public CyclingLineLocalRefreshListener(CyclingLineLocalSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // ignored
    }

    @Override
    public void onLoadMore() {
        // ignored
    }
}
