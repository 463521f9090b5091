/*
 * Sleeps ten seconds on the thread that runs it, then dismisses the edit activity's progress
 * dialog; if the sleep is interrupted, it prints the trace and leaves the dialog up.
 */
package unnamed;

import com.norbenex.client.business.track.TrackEditActivity;

public class TrackEditDismissDialogTask implements Runnable {
    final TrackEditActivity activity;

    public TrackEditDismissDialogTask(TrackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(10 * 1000);
            TrackEditActivity.getProgressDialog(activity).dismiss();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
