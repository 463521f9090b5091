package unnamed;

import com.norbenex.client.common.map.basemap.BaseAbstractMapView;

/**
 * The route shown on a map view (the sport map's chosen route); its points come in the coordinates that
 * setCoordinateType names (CoordinateUtils).
 */
public class RouteController {

	private BaseAbstractMapView mapView;
	private int coordinateType = CoordinateUtils.DEFAULT_TYPE;

	public RouteController(BaseAbstractMapView mapView) {
		this.mapView = mapView;
	}

	public void setCoordinateType(int coordinateType) {
		this.coordinateType = coordinateType;
	}

	public void release() {
		mapView = null;
	}
}
