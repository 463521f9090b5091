/*
 * Waits 20 seconds on the thread that runs it, then dismisses the activity's progress dialog; if
 * the sleep is interrupted, it prints the trace and skips the dismissal.
 */
package unnamed;

import com.norbenex.client.business.track.TrackDetailActivity;

public class TrackDetailReloadTask implements Runnable {
    final TrackDetailActivity activity;

    public TrackDetailReloadTask(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(20000);
            activity.dismissProgressDialog();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
