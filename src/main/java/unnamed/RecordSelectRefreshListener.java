/*
 * Lets pulling the record list for more load the next page in the background; pull-to-refresh does
 * nothing.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.record.RecordSelectActivity;
import com.norbenex.client.customview.listview.XListView;

public class RecordSelectRefreshListener implements XListView.OnXListViewListener {
    final RecordSelectActivity activity;
    public RecordSelectRefreshListener(RecordSelectActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
        RecordSelectActivity.loadRecordsInBackground(activity);
	}
}
