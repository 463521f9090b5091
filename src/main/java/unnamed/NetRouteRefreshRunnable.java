/*
 * Posted by NetRouteCallback when loading starts, so showLoading is called on the UI thread.
 */
package unnamed;

class NetRouteRefreshRunnable implements Runnable {
    final NetRouteCallback owner;

    NetRouteRefreshRunnable(NetRouteCallback callbackRef) {
        this.owner = callbackRef;
    }

    @Override
    public void run() {
        this.owner.show.showLoading();
    }
}
