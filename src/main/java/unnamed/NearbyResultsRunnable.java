/*
 * Applied on the UI thread by NearbyRouteSearchCallback to add a batch of nearby routes to the
 * search screen's adapter.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineSearchActivity;

import java.util.List;

class NearbyResultsRunnable implements Runnable {
    final NearbyRouteSearchCallback owner;
    final List routes;

    NearbyResultsRunnable(NearbyRouteSearchCallback searchCallback, List routeList) {
        this.owner = searchCallback;
        this.routes = routeList;
    }

    @Override
    public void run() {
        // The routes are added through addRoutes, then notifyDataSetChanged redraws the list.
        CyclingLineSearchActivity.getAdapter(owner.activity).addRoutes(routes);
        CyclingLineSearchActivity.getAdapter(owner.activity).notifyDataSetChanged();
    }
}
