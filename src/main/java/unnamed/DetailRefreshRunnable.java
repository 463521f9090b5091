/*
 * Posted by CyclingLineDetailCallback so that showLoading runs on the UI thread, whichever thread
 * reported the load start.
 */
package unnamed;

class DetailRefreshRunnable implements Runnable {
    final CyclingLineDetailCallback owner;

    DetailRefreshRunnable(CyclingLineDetailCallback callbackRef) {
        this.owner = callbackRef;
    }

    @Override
    public void run() {
        this.owner.detailShow.showLoading();
    }
}
