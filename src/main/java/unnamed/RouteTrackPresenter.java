/*
 * Loads the track points of one route and draws them on a map through RoutePlanController. load()
 * notifies the TrackLoadListener and asks TrackPointUtils for the points. TrackLoadCallback
 * appends each batch to trackPoints and runs drawTrack on a new thread. drawTrack draws the line
 * and markers, records the start, end and farthest points, and ends with onLoadFinish. overlay,
 * listener, farthestPoint and trackPoints are package-visible because those helper classes read or
 * fill them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.TrackPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteTrackPresenter {
	
	public interface TrackLoadListener {
		
		public void onLoadStart();
		
		public void onLoadFinish();
	}

	private MapView mapView = null;// 地图组件
	RoutePlanController overlay = null;//路书
	private String routeKey = null;// 路书KEY
	TrackLoadListener listener = null;// 轨迹点监听器
	LatLng farthestPoint = null;// 距离开始点最远的点
	private LatLng startPoint = null;
	private LatLng endPoint = null;
	List<TrackPoint> trackPoints = null;// 轨迹点
	private RoleMapView roleMapView = null;
	/**
	 * Created without a Looper argument, so it posts to the thread that built the presenter;
	 * drawTrack runs on a worker thread and uses it to move the camera back on that thread.
	 */
	private Handler handler = new Handler();
	
	public RouteTrackPresenter(final Context context, RoleMapView mapView, String routeKey) {
		this.roleMapView = mapView;
		this.mapView = mapView.getMapView();
		this.routeKey = routeKey;
		overlay = new RoutePlanController(context, this.mapView);
		
		trackPoints = new ArrayList<TrackPoint>();
	}

	public void selectPoint(int selectedIndex) {
		overlay.setColor(selectedIndex);
	}
	public void setListener(TrackLoadListener listener) {
		this.listener = listener;
	}
	
	public void load() {
		if(listener != null) {
			listener.onLoadStart();
		}
		
		TrackPointUtils.loadTrackPoints(routeKey, new TrackLoadCallback(this));
	}
	
	public LatLng getStartPoint() {
		return this.startPoint;
	}
	
	public LatLng	getEndPoint() {
		return this.endPoint;
	}
	
	/**
	 * Releases the overlay and empties the merged points; the start and end points keep their last
	 * values.
	 */
	public void clear() {
		if(overlay != null) {
			overlay.release();
		}
		if(trackPoints != null) {
			trackPoints.clear();
		}
	}
	
	void drawTrack(List<TrackPoint> tpList) {
		if(tpList == null || tpList.isEmpty()) {
			return;
		}
		
		overlay.clearRoute();
		// Short tracks only re-centre the map on the middle point: 9 points give index 4, and 4
		// points give index 1. Start, end and farthest points are not updated on this path.
		if(tpList.size() < 10) {
			TrackPoint tp = tpList.get((tpList.size()-1)/2);
			LatLng lp = MapUtils.convertFromGps(tp.getLatitude(), tp.getLongitude());
			centerOn(lp);
		} else {
			// 起始点
			TrackPoint stp = tpList.get(0);
			LatLng startPoint = MapUtils.convertFromGps(stp.getLatitude(), stp.getLongitude());
			
			// 终点
			TrackPoint etp = tpList.get(tpList.size()-1);
			LatLng endPoint = MapUtils.convertFromGps(etp.getLatitude(), etp.getLongitude());
			
			farthestPoint = endPoint;
			float distance = MapUtils.haversineDistance(startPoint.latitude, 
					startPoint.longitude, endPoint.latitude, endPoint.longitude);
			// step is derived from the point count, and the loop keeps every (step+1)th point; for
			// example, step 2 keeps indices 0, 3, 6 and so on.
			int step = MapUtils.distanceToLevel(tpList.size());
			
			/// 绘制线路
			List<LatLng> latlngList = new ArrayList<LatLng>(2000);
			for(int i=0; i<tpList.size(); i+=(step+1)) {
				TrackPoint tp = tpList.get(i);
				// Points with a positive type are left out of both the line and the farthest-point
				// search.
				if(tp.getType() > 0) {
					continue;
				}
				
				LatLng lp = MapUtils.convertFromGps(tp.getLatitude(), tp.getLongitude());
				latlngList.add(lp);
				
				// The line is drawn in segments of at most 2000 points; the list is cleared after
				// each segment, and the remainder is drawn after the loop.
				if(latlngList.size() >= 2000) {
					overlay.drawRoute(latlngList);
					latlngList.clear();
				}
				
				float temp = MapUtils.haversineDistance(startPoint.latitude, 
						startPoint.longitude, lp.latitude, lp.longitude);
				// farthestPoint starts as the end point, with the start-to-end distance as the bar
				// to beat. Any sampled point farther from the start replaces it: if the end is 5
				// km away, a point 7 km away wins.
				if(temp > distance) {
					distance = temp;
					farthestPoint = lp;
				}
			}
			
			overlay.drawRoute(latlngList);
			overlay.setFromPoint(startPoint);
			overlay.setToPoint(endPoint);
			
			this.startPoint = startPoint;
			this.endPoint = endPoint;
			
			// The 200 ms delayed post runs the zoom on the handler's thread after the route has
			// been drawn.
			handler.postDelayed(new MoveCameraRunnable(this, startPoint), 200);
			
			latlngList.clear();
		}
		
		if(listener != null) {
			listener.onLoadFinish();
		}
	}
	
	private void centerOn(LatLng startPoint) {
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(startPoint);
		// Locks on the presenter while touching mapView.
		synchronized (this) {
			if(mapView != null) {
				mapView.getMap().animateMapStatus(mapStatusUpdate);
			}
		}
	}

	
}
