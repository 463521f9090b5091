/*
 * Adds each incoming track point to the fragment's map view one at a time, after converting its
 * GPS coordinates with MapUtils; onEnd does nothing.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.sport.MapChildFragment;
import com.norbenex.client.metadata.TrackPoint;

public class TrackPointListener2 implements TrackListener {

  final MapChildFragment fragment;

  public TrackPointListener2(MapChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEnd() {}

  @Override
  public void onPoint(TrackPoint trackPoint) {
    // A null point, or a fragment that has no map view yet, drops the point.
    if (trackPoint != null && fragment.getMapView(fragment) != null) {
      LatLng snappedLatLng = MapUtils.convertFromGps(trackPoint.getLatitude(), trackPoint.getLongitude());
      // 地图上更新轨迹定位
      fragment.getMapView(fragment).addTrackPoint(snappedLatLng);
    }
  }
}
