package unnamed;

import android.content.Context;

import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.baidu.BaiduMapView;

/**
 * Makes the map views and their helpers; the map in use is Baidu's.
 */
public class MapViewFactory {

	private static final MapViewFactory INSTANCE = new MapViewFactory();

	public static MapViewFactory getInstance() {
		return INSTANCE;
	}

	public BaseAbstractMapView createMapView(Context context) {
		return new BaiduMapView(context, false);
	}

	public MapMarkerManager createMarkerManager(BaseAbstractMapView mapView) {
		return new MapMarkerManager(mapView);
	}

	public RouteController createRouteController(BaseAbstractMapView mapView) {
		return new RouteController(mapView);
	}

	public LocationController createLocationController(Context context) {
		return new BaiduLocationController(context);
	}

	public GeoCoder getGeoCoder(BaseAbstractMapView mapView) {
		return new GeoCoder();
	}

	/** Tells listener of the device's position once. */
	public void requestLocation(Context context, LocationController.OnLocationListener listener) {
		LocationController controller = createLocationController(context);
		controller.addLocationListener(listener);
		controller.start();
	}
}
