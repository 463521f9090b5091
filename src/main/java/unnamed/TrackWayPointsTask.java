/*
 * Redraws the detail map's route from a way-point event whose tag is 26, ignoring any other tag
 * and any event without points. The old route is cleared, the points are drawn as polylines of at
 * most 5000 vertices, and the distance label is set from the event.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.track.TrackDetailActivity;
import com.norbenex.client.map.view.LatLngData;
import com.norbenex.client.metadata.SelfTrackPointEvent;

import java.util.ArrayList;
import java.util.List;

public class TrackWayPointsTask implements Runnable {
    final TrackDetailActivity activity;
    final SelfTrackPointEvent event;

    public TrackWayPointsTask(TrackDetailActivity activity, SelfTrackPointEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.tag != 26) {
            return;
        }
        List<LatLngData> points = event.wayPointList;
        if (points == null || points.isEmpty()) {
            return;
        }
        List<LatLng> daos = new ArrayList<LatLng>();
        TrackDetailActivity.getRouteController(activity).clearRoute();
        for (LatLngData data : points) {
            // Coordinates are used as given, with no GPS conversion.
            LatLng dao = new LatLng(data.getLat(), data.getLng());
            daos.add(dao);
            if (daos.size() >= 5000) {
                TrackDetailActivity.getRouteController(activity).addPolyline(daos);
                daos.clear();
            }
        }
        TrackDetailActivity.getDistanceText(activity).setText("路线距离" + event.distance + "km");
        // The last, possibly partial, batch is drawn after the label is updated.
        TrackDetailActivity.getRouteController(activity).addPolyline(daos);

        // Start and end markers and the zoom are set only for more than two points, so a two-point
        // route is drawn as a line without them.
        if (points.size() > 2) {
            LatLngData first = points.get(0);
            LatLngData last = points.get(points.size() - 1);
            LatLng from = new LatLng(first.getLat(), first.getLng());
            LatLng to = new LatLng(last.getLat(), last.getLng());
            TrackDetailActivity.getRouteController(activity).setFromPoint(from);
            TrackDetailActivity.getRouteController(activity).setToPoint(to);
            TrackDetailActivity.getRouteController(activity).zoomToBounds(from, to);
        }

    }
}
