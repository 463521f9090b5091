/*
 * Track-load listener for the net route screen: it shows the loading UI when loading starts and
 * dismisses the progress dialog when it ends, posting both steps to the UI thread.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingNetRouteShow;

public class NetRouteCallback implements RouteTrackPresenter.TrackLoadListener {
    final CyclingNetRouteShow show;

    public NetRouteCallback(CyclingNetRouteShow showRef) {
        this.show = showRef;
    }

    @Override
    public void onLoadStart() {
        show.runOnUiThread(new NetRouteRefreshRunnable(this));
    }

    @Override
    public void onLoadFinish() {
        show.runOnUiThread(new NetRouteHideRunnable(this));
    }
}
