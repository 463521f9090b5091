package unnamed;

/*
 * Back on ui thread
 */
class TrackLoadFinishRunnable implements Runnable {

    /**
     * callback that posted this runnable
     */
    final TrackLoadCallback2 callback;

    TrackLoadFinishRunnable(TrackLoadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissProgressDialog();
    }
}
