/*
 * Runs on the UI thread to stop both the refresh and load-more indicators of the fragment's list
 * view, whichever gesture started the request.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineFragment;

public class RouteListRefreshRunnable implements Runnable {
    final CyclingLineFragment.RouteListResponseHandler owner;

    public RouteListRefreshRunnable(CyclingLineFragment.RouteListResponseHandler handlerRef) {
        this.owner = handlerRef;
    }

    @Override
    public void run() {
        CyclingLineFragment.getListView(owner.fragment).stopRefresh();
        CyclingLineFragment.getListView(owner.fragment).stopLoadMore();
    }
}
