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
            LatLng dao = new LatLng(data.getLat(), data.getLng());
            daos.add(dao);
            if (daos.size() >= 5000) {
                TrackDetailActivity.getRouteController(activity).addPolyline(daos);
                daos.clear();
            }
        }
        TrackDetailActivity.getDistanceText(activity).setText("路线距离" + event.distance + "km");
        TrackDetailActivity.getRouteController(activity).addPolyline(daos);

        if (points.size() > 2) {
            TrackDetailActivity.getRouteController(activity).setFromPoint(daos.get(0));
            TrackDetailActivity.getRouteController(activity).setToPoint(daos.get(daos.size() - 1));
            TrackDetailActivity.getRouteController(activity).zoomToBounds(daos.get(0), daos.get(daos.size() - 1));
        }

    }
}
