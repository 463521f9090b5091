/*
 * Draws the edit activity's stored points, then dismisses its progress dialog if one exists, so
 * the dialog closes only after drawing returns.
 */
package unnamed;

import com.norbenex.client.business.track.TrackEditActivity;

public class TrackEditRefreshTask implements Runnable {
    final TrackEditActivity activity;

    public TrackEditRefreshTask(TrackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TrackEditActivity.callDrawStoredPoints(activity);
        if (TrackEditActivity.getProgressDialog(activity) != null) {
            TrackEditActivity.getProgressDialog(activity).dismiss();
        }
    }
}
