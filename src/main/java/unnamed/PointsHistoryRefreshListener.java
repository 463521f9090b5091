/*
 * Forwards the list view's pull gestures to the history activity: pull-to-refresh calls
 * refreshFrom and load-more calls loadMoreFrom, each with the activity passed at construction.
 */
package unnamed;

import com.norbenex.client.business.points.PointsHistoryActivity;
import com.norbenex.client.customview.listview.XListView;

public class PointsHistoryRefreshListener implements XListView.OnXListViewListener {

    final PointsHistoryActivity activity;

    public PointsHistoryRefreshListener(final PointsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PointsHistoryActivity.refreshFrom(this.activity);
    }

    @Override
    public void onLoadMore() {
        PointsHistoryActivity.loadMoreFrom(this.activity);
    }
}
