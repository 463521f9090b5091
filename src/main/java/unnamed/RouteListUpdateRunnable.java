/*
 * Applies a route-list response to the fragment's views. An error puts a failure message on the
 * empty view. An empty page puts a no-data message there and turns off load-more. Otherwise the
 * routes are added to the adapter and the list is redrawn.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineFragment;

import java.util.List;

public class RouteListUpdateRunnable implements Runnable {
    final CyclingLineFragment fragment;
    final int errorCode;
    final List routes;

    public RouteListUpdateRunnable(CyclingLineFragment fragRef, int code, List routeList) {
        this.fragment = fragRef;
        this.errorCode = code;
        this.routes = routeList;
    }

    @Override
    public void run() {
        if (errorCode != 0)
            CyclingLineFragment.getEmptyView(fragment).setMessage("加载失败...");
        else {
            // A null list and an empty list are handled the same way.
            if (routes == null || routes.isEmpty()) {
                CyclingLineFragment.getEmptyView(fragment).setMessage("暂时没有路书数据...");
                CyclingLineFragment.getListView(fragment).setPullLoadEnable(false);
            } else {
                // A page shorter than the page size turns load-more off; for example, with page
                // size 20, a page of 12 routes disables it and a page of 20 keeps it on.
                if (routes.size() < CyclingLineFragment.getPageSize(fragment))
                    CyclingLineFragment.getListView(fragment).setPullLoadEnable(false);
                else CyclingLineFragment.getListView(fragment).setPullLoadEnable(true);
                CyclingLineFragment.getAdapter(fragment).addRoutes(routes);
                CyclingLineFragment.getAdapter(fragment).notifyDataSetChanged();
            }
        }
    }
}
