/*
 * Reacts to track-load events for the detail screen: a load start shows the loading UI on the UI
 * thread, and a load finish posts message 1 to the screen's handler.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineDetailShow;

public class CyclingLineDetailCallback implements RouteTrackPresenter.TrackLoadListener {
    final CyclingLineDetailShow detailShow;

    public CyclingLineDetailCallback(CyclingLineDetailShow showRef) {
        this.detailShow = showRef;
    }

    @Override
    public void onLoadStart() {
        detailShow.runOnUiThread(new DetailRefreshRunnable(this));
    }

    @Override
    public void onLoadFinish() {
        // When the handler is null, no message is sent and the finish goes unreported.
        if (CyclingLineDetailShow.getHandler(detailShow) != null)
            CyclingLineDetailShow.getHandler(detailShow).sendEmptyMessage(1);
    }
}
