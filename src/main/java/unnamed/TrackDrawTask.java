/*
 * Draws a loaded track on the detail map. Points with a positive type go to the activity's
 * self-point list and become markers. The rest go to the way-point list and, thinned by a level
 * derived from the point count, into polylines of at most 5000 vertices. It also finds the point
 * farthest from the start to frame the zoom, then sets the start, end and intermediate markers,
 * and it dismisses the progress dialog at the end whether or not a map view exists.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.track.TrackDetailActivity;
import com.norbenex.client.map.view.LatLngData;
import com.norbenex.client.metadata.TrackPoint;

import java.util.ArrayList;
import java.util.List;

public class TrackDrawTask implements Runnable {
    final TrackDetailActivity activity;
    final List points;

    public TrackDrawTask(TrackDetailActivity activity, List points) {
        this.activity = activity;
        this.points = points;
    }

    @Override
    public void run() {
        if (TrackDetailActivity.getMapView(activity) != null) {

            List<LatLng> starts = new ArrayList<LatLng>();
            List<LatLng> passed = new ArrayList<LatLng>();
            // Reads the first and last points, so the list must hold at least one.
            TrackPoint start = (TrackPoint) points.get(0);
            TrackPoint last = (TrackPoint) points.get(points.size() - 1);
            int level = MapUtils.distanceToLevel(points.size());
            // The last point is the default zoom corner until a farther point replaces it below.
            TrackDetailActivity.setLastLatLng(activity, new LatLng(last.getLatitude(), last.getLongitude()));

            // tracks the point farthest from the start
            float startDis = MapUtils.haversineDistance(start.getLatitude(), start.getLongitude(), last.getLatitude(), last.getLongitude());
            for (int i = 0; i < points.size(); i++) {
                TrackPoint tp = (TrackPoint) points.get(i);
                // Polylines and markers use converted map coordinates, while the activity's lists
                // keep the raw GPS values as LatLngData.
                LatLng poly = MapUtils.convertFromGps(tp.getLatitude(), tp.getLongitude());
                LatLngData latLng = new LatLngData(tp.getLatitude(), tp.getLongitude());
                float endDis = MapUtils.haversineDistance(start.getLatitude(), start.getLongitude(), poly.latitude, poly.longitude);

                if (endDis > startDis) {
                    TrackDetailActivity.setLastLatLng(activity, poly);
                    startDis = endDis;
                }

                if (tp.getType() > 0) {
                    TrackDetailActivity.getTrackPointEvent(activity).selfPointList.add(latLng);
                    starts.add(poly);
                } else {
                    TrackDetailActivity.getTrackPointEvent(activity).wayPointList.add(latLng);
                    // thin out the polyline by keeping every (level + 1)-th way point
                    if (level > 0) {
                        // Level 2 keeps indices 0, 3, 6 and so on; i counts every point, typed
                        // ones included, so markers change which way points fall on the kept
                        // indices.
                        if (i % (level + 1) == 0) {
                            passed.add(poly);
                        }
                    } else {
                        passed.add(poly);
                    }
                    // Full batches are drawn and cleared so no polyline passes 5000 vertices; the
                    // remainder is drawn after the loop, even when it is empty.
                    if (passed.size() >= 5000) {
                        TrackDetailActivity.getRouteController(activity).addPolyline(passed);
                        passed.clear();
                    }
                }
            }
            TrackDetailActivity.getRouteController(activity).addPolyline(passed);
            // With no typed points, the first and last way points become the start and end, but
            // only when there are at least two of them.
            if (starts.size() == 0) {
                List<LatLngData> waypoints = TrackDetailActivity.getTrackPointEvent(activity).wayPointList;
                if (waypoints != null && waypoints.size() >= 2) {
                    LatLngData startPoint = waypoints.get(0);
                    if (startPoint != null) {
                        LatLng startPt = MapUtils.convertFromGps(startPoint.getLat(), startPoint.getLng());
                        starts.add(startPt);
                    }
                    LatLngData endPoint = waypoints.get(waypoints.size() - 1);
                    if (endPoint != null) {
                        LatLng endPt = MapUtils.convertFromGps(endPoint.getLat(), endPoint.getLng());
                        starts.add(endPt);
                    }
                }
            }
            // Start and end come from the first and last entries, and the entries between them
            // become waypoint markers; the zoom spans the start and the farthest point, not the
            // end.
            if (starts.size() >= 2) {
                TrackDetailActivity.getRouteController(activity).setFromPoint(starts.get(0));
                TrackDetailActivity.getRouteController(activity).setToPoint(starts.get(starts.size() - 1));
                TrackDetailActivity.getRouteController(activity).zoomToBounds(starts.get(0), TrackDetailActivity.getLastLatLng(activity));
                for (int i = 1; i < starts.size() - 1; i++) {
                    LatLng point = starts.get(i);
                    TrackDetailActivity.getRouteController(activity).addWaypoint(point);
                }
            }
        }
        activity.dismissProgressDialog();
    }
}
