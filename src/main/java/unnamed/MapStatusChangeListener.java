package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.GroundOverlay;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.MapStatus;
import com.norbenex.client.common.map.basemap.baidu.BaiduMapView;

/**
 * Keeps a map view's background layer (setShowBgOverLayer) over the whole visible area:
 * when the map stops moving, the layer is laid again over the new bounds.
 */
public class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

	final BaiduMapView mapView;
	final BitmapDescriptor image;

	public MapStatusChangeListener(BaiduMapView mapView, BitmapDescriptor image) {
		this.mapView = mapView;
		this.image = image;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		if (status == null || status.bound == null) {
			return;
		}
		GroundOverlay old = BaiduMapView.getGroundOverlay(mapView);
		if (old != null) {
			old.remove();
		}
		GroundOverlayOptions options = new GroundOverlayOptions().image(image).positionFromBounds(status.bound);
		BaiduMapView.setGroundOverlay(mapView, (GroundOverlay) BaiduMapView.getBaiduMap(mapView).addOverlay(options));
	}
}
