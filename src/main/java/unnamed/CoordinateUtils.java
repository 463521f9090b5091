package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.common.map.basemap.model.LatLngData;

/**
 * Turns the app's positions (LatLngData) into the Baidu map's points and back; the colour of drawn tracks;
 * the coordinates that tracks are given in.
 */
public class CoordinateUtils {

	/** Tracks are recorded in GPS (WGS-84) coordinates: drawn after MapUtils.convertFromGps. */
	public static final int DEFAULT_TYPE = 0;

	/** The colour of a track drawn on the map (as RoleMapView draws its tracks). */
	public static final int lineColor = MapUtils.colorRed;

	public static LatLng toLatLng(double lat, double lng) {
		return new LatLng(lat, lng);
	}

	public static LatLng toLatLng(LatLngData latLngData) {
		return latLngData == null ? null : toLatLng(latLngData.getLat(), latLngData.getLng());
	}

	public static LatLngData toLatLngData(LatLng latLng) {
		return latLng == null ? null : new LatLngData(latLng.latitude, latLng.longitude);
	}
}
