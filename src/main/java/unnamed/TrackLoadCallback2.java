/*
 * Sorts loaded track points into the activity's shared track point event. Points with a positive
 * type go to selfPointList, and the rest go to wayPointList, thinned by a step derived from the
 * point count. The event then carries the route info and is posted on the default EventBus; the
 * progress dialog is dismissed on the UI thread and the activity finishes. A null or empty list
 * does nothing.
 */
package unnamed;

import com.norbenex.client.business.track.TrackListActivity;
import com.norbenex.client.map.view.LatLngData;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.TrackPoint;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TrackLoadCallback2 implements TrackPointListener {

    /**
     * activity
     */
    final TrackListActivity activity;

    /**
     * route information
     */
    final RoutePlanningInfo info;

    public TrackLoadCallback2(TrackListActivity activity, RoutePlanningInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onTrackPoints(List<TrackPoint> points) {
        if (points != null && !points.isEmpty()) {
            int step = MapUtils.distanceToLevel(points.size());
            for (int i = 0; i < points.size(); i++) {
                TrackPoint point = points.get(i);
                if (point != null) {
                    LatLngData latLngData;
                    latLngData = new LatLngData(point.getLatitude(), point.getLongitude());
                    // Points with a positive type are always kept and never thinned.
                    if (point.getType() > 0) {
                        TrackListActivity.getTrackPointEvent(activity).selfPointList.add(latLngData);
                    } else {
                        if (step > 0) {
                            // Example: a step of 2 keeps indexes 0, 3, 6 and so on. The index
                            // counts every point, including self points and null entries.
                            if (i % (step + 1) == 0) {
                                TrackListActivity.getTrackPointEvent(activity).wayPointList.add(latLngData);
                            }
                        } else {
                            TrackListActivity.getTrackPointEvent(activity).wayPointList.add(latLngData);
                        }
                    }
                }
            }
            TrackListActivity.getTrackPointEvent(activity).routePlanInfo = info;
            // The activity's own event object is posted, and its lists were appended to, so any
            // points already in them are sent as well.
            EventBus.getDefault().post(TrackListActivity.getTrackPointEvent(activity));
            activity.runOnUiThread(new TrackLoadFinishRunnable(this));
            activity.finish();
        }
    }
}
