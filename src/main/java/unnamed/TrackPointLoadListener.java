/*
 * Receives loaded track points for the edit screen. With a null or empty list it sends message 1
 * to the activity's handler; otherwise it starts a TrackPointSaveThread to pass the points on.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineEditActivity;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class TrackPointLoadListener implements TrackPointListener {
    final CyclingLineEditActivity activity;

    public TrackPointLoadListener(CyclingLineEditActivity actRef) {
        this.activity = actRef;
    }

    @Override
    public void onTrackPoints(List<TrackPoint> trackPoints) {
        if (trackPoints == null || trackPoints.isEmpty()) {
            // With a null handler the empty result goes unreported.
            if (CyclingLineEditActivity.getHandler(activity) != null)
                CyclingLineEditActivity.getHandler(activity).sendEmptyMessage(1);
        } else {
            // The points are handed over on a new thread, so loadTrackPoints does not run on the
            // calling thread.
            new TrackPointSaveThread(this, trackPoints).start();
        }
    }
}
