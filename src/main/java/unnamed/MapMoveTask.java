/*
 * Zooms the fragment's map view to cover the given point and the fragment's last point, which is
 * read when the task runs rather than when it is built.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.sport.MapChildFragment;

public class MapMoveTask implements Runnable {

  final MapChildFragment fragment;
  final LatLng latLng;

  public MapMoveTask(MapChildFragment fragment, LatLng latLng) {
    this.fragment = fragment;
    this.latLng = latLng;
  }

  @Override
  public void run() {
    fragment.getMapView(fragment).zoomToBounds(latLng, fragment.getLastLatLng(fragment));
  }
}
