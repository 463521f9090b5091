package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.model.LatLngData;
import com.norbenex.client.metadata.TrackPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画出一条轨迹文件（路书）：读出轨迹点，画线、标出起终点并缩放到整条轨迹。
 */
public class TrackOverlayLoader implements TrackPointListener, Runnable {

	private BaseAbstractMapView mapView;
	private final String trackPath;
	private int coordinateType = CoordinateUtils.DEFAULT_TYPE;
	private RouteTrackPresenter.TrackLoadListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private List<LatLngData> points = new ArrayList<LatLngData>();
	private LatLngData startPoint;
	private LatLngData endPoint;

	public TrackOverlayLoader(Context context, BaseAbstractMapView mapView, String trackPath) {
		this.mapView = mapView;
		this.trackPath = trackPath;
	}

	public void setCoordinateType(int coordinateType) {
		this.coordinateType = coordinateType;
	}

	public void setOnLoadListener(RouteTrackPresenter.TrackLoadListener listener) {
		this.listener = listener;
	}

	public LatLngData getStartPoint() {
		return startPoint;
	}

	public LatLngData getEndPoint() {
		return endPoint;
	}

	public void load() {
		if (listener != null) {
			listener.onLoadStart();
		}
		TrackPointUtils.loadTrackPoints(trackPath, this);
	}

	public void release() {
		handler.removeCallbacks(this);
		mapView = null;
		points.clear();
	}

	@Override
	public void onTrackPoints(List<TrackPoint> trackPoints) {
		List<LatLngData> list = new ArrayList<LatLngData>();
		if (trackPoints != null) {
			for (TrackPoint tp : trackPoints) {
				if (tp.getType() > 0) {
					continue;
				}
				if (coordinateType == CoordinateUtils.DEFAULT_TYPE) {
					LatLng latLng = MapUtils.convertFromGps(tp.getLatitude(), tp.getLongitude());
					list.add(CoordinateUtils.toLatLngData(latLng));
				} else {
					list.add(new LatLngData(tp.getLatitude(), tp.getLongitude()));
				}
			}
		}
		points = list;
		if (!list.isEmpty()) {
			startPoint = list.get(0);
			endPoint = list.get(list.size() - 1);
		}
		handler.post(this);
	}

	/** 在主线程画出读到的轨迹 */
	@Override
	public void run() {
		if (mapView != null && !points.isEmpty()) {
			mapView.addMarkers(points);
			mapView.animateTo(startPoint);
			mapView.setMapCenter(endPoint);
			mapView.zoomToSpan(startPoint, endPoint);
		}
		if (listener != null) {
			listener.onLoadFinish();
		}
	}
}
