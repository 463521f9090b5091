/*
 * Posted by ShowCallback when loading starts, so showLoading runs on the UI thread.
 */
package unnamed;

class ShowRefreshRunnable implements Runnable {
    final ShowCallback owner;

    ShowRefreshRunnable(ShowCallback callbackRef) {
        this.owner = callbackRef;
    }

    @Override
    public void run() {
        this.owner.show.showLoading();
    }
}
