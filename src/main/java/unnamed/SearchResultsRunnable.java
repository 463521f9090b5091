/*
 * Shows route search results on the UI thread: it makes the list visible, hides the tips view and
 * passes the new list to the adapter's setRoutes.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclingline.CyclingLineSearchActivity;

import java.util.List;

class SearchResultsRunnable implements Runnable {
    final RouteSearchCallback owner;
    final List routes;

    SearchResultsRunnable(RouteSearchCallback searchCallback, List routeList) {
        this.owner = searchCallback;
        this.routes = routeList;
    }

    @Override
    public void run() {
        // A null or empty result only adds a toast; the steps below still run with that list.
        if (routes == null || routes.isEmpty()) {
            owner.activity.showToast("没有查询到对应的路书");
        }
        CyclingLineSearchActivity.getListView(owner.activity).setVisibility(View.VISIBLE);
        CyclingLineSearchActivity.getTipsView(owner.activity).setVisibility(View.GONE);
        CyclingLineSearchActivity.getAdapter(owner.activity).setRoutes(routes);
        CyclingLineSearchActivity.getAdapter(owner.activity).notifyDataSetChanged();
    }
}
