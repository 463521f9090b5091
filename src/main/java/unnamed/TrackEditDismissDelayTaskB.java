/*
 * Waits five seconds on the thread that runs it, then dismisses the edit activity's progress
 * dialog; if interrupted, it prints the trace and skips the dismissal.
 */
package unnamed;

import com.norbenex.client.business.track.TrackEditActivity;

public class TrackEditDismissDelayTaskB implements Runnable {
    final TrackEditActivity activity;

    public TrackEditDismissDelayTaskB(TrackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5 * 1000);
            TrackEditActivity.getProgressDialog(activity).dismiss();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
