/*
 * Track-load listener for the show screen that posts ShowRefreshRunnable when loading starts and
 * ShowBoundsRunnable when it ends, so both steps run on the UI thread.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineShow;

public class ShowCallback implements RouteTrackPresenter.TrackLoadListener {
    final CyclingLineShow show;

    public ShowCallback(CyclingLineShow showRef) {
        this.show = showRef;
    }

    @Override
    public void onLoadStart() {
        show.runOnUiThread(new ShowRefreshRunnable(this));
    }

    @Override
    public void onLoadFinish() {
        show.runOnUiThread(new ShowBoundsRunnable(this));
    }
}
