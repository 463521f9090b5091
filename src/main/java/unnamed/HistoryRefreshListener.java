/*
 * Hooks the history list's pull gestures: load-more asks the activity to fetch the next records,
 * while pull-to-refresh does nothing.
 */
package unnamed;

import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.customview.listview.XListView;

public class HistoryRefreshListener implements XListView.OnXListViewListener {
    final HistoryDataActivity activity;

    public HistoryRefreshListener(HistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        HistoryDataActivity.startFetchRecords(activity);
    }
}
