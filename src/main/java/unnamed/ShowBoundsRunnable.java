/*
 * Runs on the UI thread after a track loads on the show screen: it dismisses the progress dialog,
 * then resolves addresses for the route overlay's start and end points.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineShow;

class ShowBoundsRunnable implements Runnable {
    final ShowCallback owner;

    ShowBoundsRunnable(ShowCallback callbackRef) {
        this.owner = callbackRef;
    }

    @Override
    public void run() {
        owner.show.dismissProgressDialog();
        CyclingLineShow.resolveAddresses(owner.show,
                CyclingLineShow.getRouteOverlay(owner.show).getStartPoint(),
                CyclingLineShow.getRouteOverlay(owner.show).getEndPoint());
    }
}
