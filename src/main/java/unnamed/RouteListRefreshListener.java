/*
 * Pages the fragment's route list in response to pull-to-refresh and load-more gestures, setting a
 * since-id and then re-sending the route list request.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineFragment;
import com.norbenex.client.customview.listview.XListView;

public class RouteListRefreshListener implements XListView.OnXListViewListener {
    final CyclingLineFragment fragment;

    public RouteListRefreshListener(CyclingLineFragment fragRef) {
        this.fragment = fragRef;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from since-id 0 and empties the adapter first, so the response fills
        // an empty list.
        CyclingLineFragment.setSinceId(fragment, 0);
        CyclingLineFragment.getAdapter(fragment).clearRoutes();
        CyclingLineFragment.getAdapter(fragment).notifyDataSetChanged();
        CyclingLineFragment.sendRouteListRequest(fragment);
    }

    @Override
    public void onLoadMore() {
        // Load more continues from the adapter's last route id, keeping the rows already shown.
        CyclingLineFragment.setSinceId(fragment, CyclingLineFragment.getAdapter(fragment).getLastRouteId());
        CyclingLineFragment.sendRouteListRequest(fragment);
    }
}
