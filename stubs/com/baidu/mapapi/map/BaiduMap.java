// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map object of a MapView. It keeps what the app hands
// it (overlays, map status, zoom limits, my-location data, listeners) and projects points to the view (Web Mercator).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
	private volatile MapStatus status;
	private float maxZoom = 21, minZoom = 3;
	int mapType = MAP_TYPE_NORMAL;
	boolean buildings = true, traffic;
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	MyLocationConfiguration myLocationConfiguration;
	InfoWindow infoWindow;
	OnMarkerClickListener markerClickListener;
	OnMapClickListener mapClickListener;
	OnMapTouchListener touchListener;
	private OnMapStatusChangeListener statusChangeListener;

	BaiduMap(MapView view, MapStatus status) {
		this.view = view;
		this.status = status != null ? status : new MapStatus.Builder().build();
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void setBuildingsEnabled(boolean enabled) {
		buildings = enabled;
	}

	public void setTrafficEnabled(boolean enabled) {
		traffic = enabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoom = max;
		minZoom = min;
		status = status(status.target, clampZoom(status.zoom));
	}

	public float getMaxZoomLevel() {
		return maxZoom;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.postInvalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.postInvalidate();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		overlay.map = this;
		overlays.add(overlay);
		view.postInvalidate();
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		view.postInvalidate();
	}

	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
		infoWindow = null;
		view.postInvalidate();
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		view.postInvalidate();
	}

	public void hideInfoWindow() {
		infoWindow = null;
		view.postInvalidate();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		MapStatus next = update.apply(this, status, view.getWidth(), view.getHeight());
		OnMapStatusChangeListener l = statusChangeListener;
		if (l != null) {
			l.onMapStatusChangeStart(status);
		}
		status = next;
		view.postInvalidate();
		if (l != null) {
			l.onMapStatusChange(next);
			l.onMapStatusChangeFinish(next);
		}
	}

	/** Hands the callback a picture of the map view, on the main thread. */
	public void snapshot(final SnapshotReadyCallback callback) {
		view.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSnapshotReady(view.snapshot());
			}
		});
	}

	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		view.post(new Runnable() {
			@Override
			public void run() {
				callback.onMapLoaded();
			}
		});
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void removeMarkerClickListener(OnMarkerClickListener listener) {
		if (markerClickListener == listener) {
			markerClickListener = null;
		}
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	float clampZoom(float zoom) {
		return Math.max(minZoom, Math.min(maxZoom, zoom));
	}

	float zoomToFit(LatLngBounds bounds, int width, int height, float current) {
		double dx = Math.abs(worldX(bounds.northeast.longitude) - worldX(bounds.southwest.longitude)) * 256;
		double dy = Math.abs(worldY(bounds.northeast.latitude) - worldY(bounds.southwest.latitude)) * 256;
		if (width <= 0 || height <= 0 || (dx == 0 && dy == 0)) {
			return current;
		}
		double ratio = Math.min(dx == 0 ? Double.MAX_VALUE : width / dx, dy == 0 ? Double.MAX_VALUE : height / dy);
		return (float) (Math.log(ratio) / Math.log(2));
	}

	private static double worldX(double longitude) {
		return (longitude + 180) / 360;
	}

	private static double worldY(double latitude) {
		double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	PointF toScreen(LatLng point) {
		MapStatus s = status;
		LatLng t = s.target != null ? s.target : new LatLng(0, 0);
		double scale = 256 * Math.pow(2, s.zoom);
		return new PointF((float) ((worldX(point.longitude) - worldX(t.longitude)) * scale + view.getWidth() / 2f),
				(float) ((worldY(point.latitude) - worldY(t.latitude)) * scale + view.getHeight() / 2f));
	}

	/** A status looking at target with zoom; its bound is the box that the view then shows. */
	MapStatus status(LatLng target, float zoom) {
		int w = view.getWidth(), h = view.getHeight();
		LatLngBounds bound = w <= 0 || h <= 0 ? null : new LatLngBounds.Builder()
				.include(fromScreen(target, zoom, 0, 0)).include(fromScreen(target, zoom, w, h)).build();
		return new MapStatus(target, zoom, bound);
	}

	LatLng fromScreen(float x, float y) {
		MapStatus s = status;
		return fromScreen(s.target, s.zoom, x, y);
	}

	private LatLng fromScreen(LatLng target, float zoom, float x, float y) {
		LatLng t = target != null ? target : new LatLng(0, 0);
		double scale = 256 * Math.pow(2, zoom);
		double wx = worldX(t.longitude) + (x - view.getWidth() / 2f) / scale;
		double wy = worldY(t.latitude) + (y - view.getHeight() / 2f) / scale;
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}
}
