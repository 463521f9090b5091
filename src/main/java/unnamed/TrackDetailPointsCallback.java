/*
 * Passes loaded track points to the detail activity for loading, dropping null or empty results so
 * the activity always gets at least one point.
 */
package unnamed;

import com.norbenex.client.business.track.TrackDetailActivity;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class TrackDetailPointsCallback implements TrackPointListener {
    final TrackDetailActivity activity;

    public TrackDetailPointsCallback(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackPoints(List<TrackPoint> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        TrackDetailActivity.callLoadTrackPoints(activity, points);
    }

}
