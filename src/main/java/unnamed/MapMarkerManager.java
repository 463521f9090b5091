package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.baidu.BaiduMapView;
import com.norbenex.client.common.map.basemap.model.LatLngData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays pairs of markers (the user and another member) on a map view, links them, tells how far apart they are,
 * and moves the map's camera.
 */
public class MapMarkerManager {

	/** Told the distance, in metres, between the two markers that showMarkers laid. */
	public interface OnDistanceListener {
		void onDistance(float distance);
	}

	/** Told that the camera stands over the position given to moveCamera. */
	public interface OnMoveListener {
		void onMoved(LatLngData position);
	}

	private BaseAbstractMapView mapView;
	private OnDistanceListener callback;
	private Overlay link;

	public MapMarkerManager(BaseAbstractMapView mapView) {
		this.mapView = mapView;
	}

	public void setCallback(OnDistanceListener callback) {
		this.callback = callback;
	}

	/** Lays the two markers that have a picture, links the two positions by a line lineWidth wide, and tells the distance. */
	public void showMarkers(MarkerInfo first, MarkerInfo second, int lineWidth) {
		if (mapView == null || first == null || second == null || first.position == null || second.position == null) {
			return;
		}
		if (first.icon != null) {
			mapView.saveMapImage(first.position, first.icon);
		}
		if (second.icon != null) {
			mapView.saveMapImage(second.position, second.icon);
		}
		LatLng from = CoordinateUtils.toLatLng(first.position);
		LatLng to = CoordinateUtils.toLatLng(second.position);
		BaiduMap map = getMap();
		if (map != null) {
			if (link != null) {
				link.remove();
			}
			List<LatLng> points = new ArrayList<LatLng>(2);
			points.add(from);
			points.add(to);
			link = map.addOverlay(new PolylineOptions().width(lineWidth).color(CoordinateUtils.lineColor).points(points));
		}
		if (callback != null) {
			callback.onDistance((float) DistanceUtil.getDistance(from, to));
		}
	}

	/** Moves the map's centre to position, keeping the zoom. */
	public void moveCamera(LatLngData position, OnMoveListener listener) {
		BaiduMap map = getMap();
		if (map != null && position != null) {
			map.animateMapStatus(MapStatusUpdateFactory.newLatLng(CoordinateUtils.toLatLng(position)));
			if (listener != null) {
				listener.onMoved(position);
			}
		}
	}

	public void release() {
		if (link != null) {
			link.remove();
			link = null;
		}
		callback = null;
		mapView = null;
	}

	private BaiduMap getMap() {
		return mapView instanceof BaiduMapView ? BaiduMapView.getBaiduMap((BaiduMapView) mapView) : null;
	}
}
