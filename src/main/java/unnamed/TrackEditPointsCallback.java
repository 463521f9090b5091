/*
 * Hands loaded track points to the edit activity for drawing, ignoring null or empty results so
 * drawing only starts with at least one point.
 */
package unnamed;

import com.norbenex.client.business.track.TrackEditActivity;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class TrackEditPointsCallback implements TrackPointListener {
    final TrackEditActivity activity;

    public TrackEditPointsCallback(TrackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackPoints(List<TrackPoint> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        TrackEditActivity.callDrawTrackPoints(activity, points);
    }
}
