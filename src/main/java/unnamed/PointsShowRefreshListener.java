/*
 * Forwards the list view's pull gestures to the points-show activity: refresh reloads the first
 * page through loadFirstPageOf, and load-more calls loadMoreOf.
 */
package unnamed;

import com.norbenex.client.business.points.PointsShowActivity;
import com.norbenex.client.customview.listview.XListView;

public class PointsShowRefreshListener implements XListView.OnXListViewListener {

    final PointsShowActivity activity;

    public PointsShowRefreshListener(final PointsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PointsShowActivity.loadFirstPageOf(this.activity);
    }

    @Override
    public void onLoadMore() {
        PointsShowActivity.loadMoreOf(this.activity);
    }
}
