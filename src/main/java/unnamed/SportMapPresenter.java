package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;
import com.norbenex.client.common.map.basemap.model.LatLngData;
import com.norbenex.client.metadata.TrackPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动地图：画出所选的路书，跟随选中的位置。
 */
public class SportMapPresenter extends MvpPresenter<SportMapView> implements TrackPointListener {

	/** 是否已设置路书 */
	public boolean hasRoute = false;

	private SelectExeRouteInfo route = null;

	public void init() {
		hasRoute = false;
		route = null;
	}

	/** 设置路书：读出路书轨迹画到地图上 */
	public void setRoute(SelectExeRouteInfo routeInfo) {
		if (routeInfo == null || routeInfo.getTrackPath() == null) {
			return;
		}
		route = routeInfo;
		TrackPointUtils.loadTrackPoints(routeInfo.getTrackPath(), this);
	}

	public void removeRoute() {
		route = null;
		hasRoute = false;
	}

	public void onLocationSelected(LatLngData latLng) {
		if (view != null) {
			view.checkInBounds(latLng);
			view.updateLocation(latLng);
		}
	}

	@Override
	public void onTrackPoints(List<TrackPoint> trackPoints) {
		if (view == null || route == null || trackPoints == null || trackPoints.isEmpty()) {
			return;
		}
		List<LatLngData> points = new ArrayList<LatLngData>(trackPoints.size());
		for (TrackPoint tp : trackPoints) {
			if (tp.getType() > 0) {
				continue;
			}
			LatLng latLng = MapUtils.convertFromGps(tp.getLatitude(), tp.getLongitude());
			points.add(CoordinateUtils.toLatLngData(latLng));
		}
		if (points.isEmpty()) {
			return;
		}
		hasRoute = true;
		view.showMarkers(points);
		view.zoomToSpan(points.get(0), points.get(points.size() - 1));
	}
}
