package unnamed;

import com.norbenex.client.business.track.TrackDetailActivity;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class TrackDetailPointsCallback implements TrackPointListCallback {
    final TrackDetailActivity activity;

    public TrackDetailPointsCallback(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackPointsLoaded(List<TrackPoint> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        TrackDetailActivity.loadTrackPoints(activity, points);
    }

}
