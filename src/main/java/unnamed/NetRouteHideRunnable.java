/*
 * Posted by NetRouteCallback when loading finishes, so the progress dialog is dismissed on the UI
 * thread.
 */
package unnamed;

class NetRouteHideRunnable implements Runnable {
    final NetRouteCallback owner;

    NetRouteHideRunnable(NetRouteCallback callbackRef) {
        this.owner = callbackRef;
    }

    @Override
    public void run() {
        owner.show.dismissProgressDialog();
    }
}
