package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.baidu.BaiduMapView;

/**
 * Hands a tap on a Baidu map view on to the listener that the view was given (setOnMapClickListener).
 */
public class MapClickListener implements BaiduMap.OnMapClickListener {

	final BaiduMapView mapView;

	public MapClickListener(BaiduMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public void onMapClick(LatLng point) {
		BaseAbstractMapView.OnMapClickListener callback = BaiduMapView.getCallback(mapView);
		if (callback != null) {
			callback.onMapClick(point);
		}
	}
}
