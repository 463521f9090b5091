/*
 * Wraps a Baidu MapView inside the shared base map view, so callers pass LatLngData values while
 * this class converts them and drives the Baidu SDK. Construction builds and configures the
 * MapView and registers a location controller, whose updates flow back through onLocationChanged
 * into setLocation. isInBounds and addMarkers share one list of pending points, drawing polyline
 * segments from it and keeping the last point so the next segment joins on. Placed markers get
 * increasing numeric titles, which marker clicks report back as ids. clearOverlays tears
 * everything down and ends with the MapView's onDestroy.
 */
package com.norbenex.client.common.map.basemap.baidu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.GroundOverlay;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.model.LatLngData;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaiduLocationController;
import unnamed.CoordinateUtils;
import unnamed.LocationController;
import unnamed.MapClickListener;
import com.norbenex.client.R;
import unnamed.MapStatusChangeListener;
import unnamed.MarkerClickInfo;
import unnamed.MapIconManager;
import unnamed.SnapshotCallback;

public class BaiduMapView extends BaseAbstractMapView implements LocationController.LocationListener2, BaiduMap.OnMarkerClickListener{
    private MapView mapView = null;
    private BaiduMap baiduMap = null;
    /**
     * Track vertices not yet drawn; after each drawn segment it holds only the last vertex, so
     * consecutive segments share an endpoint.
     */
    private List<LatLng> points = new ArrayList<>();
    private Marker startMarker = null;
    private Marker endMarker = null;
    private LocationController locationController = null;
    private Context context = null;
    private boolean useDefaultStatus = false;
    /**
     * Markers added by formatLocation and saveMapImage; resumeMap takes them off the map.
     */
    private List<Marker> markers = new ArrayList<>(3);
    /**
     * Source of marker titles; getMarkTag pre-increments it, so the first marker is titled "1".
     */
    private int markCounter = 0;
    private OnMapClickListener callback = null;
    private GroundOverlay groundOverlay = null;

	public BaiduMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
	
	public BaiduMapView(Context context, boolean useDefaultStatus) {
		super(context);
		this.context = context;
		this.useDefaultStatus = useDefaultStatus;
		initView();
	}
	
	public BaiduMapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Creates the MapView with zoom controls off and adds it to the base class container. It then
	 * sets up a plain 2D map with no buildings, traffic, compass or rotation, zoom limited to
	 * levels 3 to 17, and the my-location layer on. Finally it creates the location controller,
	 * registers this view as its listener, and routes map clicks through a MapClickListener that
	 * holds this view.
	 */
	private void initView() {
        
        if(useDefaultStatus) {
            mapView = new MapView(context, new BaiduMapOptions().zoomControlsEnabled(false));
        } else if((0.0f < 1e-7f && 0.0f > -1e-7f) || (0.0f < 1e-7f && 0.0f > -1e-7f)) {
            mapView = new MapView(context, new BaiduMapOptions().zoomControlsEnabled(false));
        } else {
            LatLng latLng = new LatLng(0.0f, 0.0f);
    		mapView = new MapView(context, new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(latLng).build()).zoomControlsEnabled(false));
        }
		getMapContainer().addView(mapView);
		baiduMap = mapView.getMap();
		mapView.setDrawingCacheEnabled(false);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setBuildingsEnabled(false);
		baiduMap.setTrafficEnabled(false);
		baiduMap.getUiSettings().setCompassEnabled(false);
		baiduMap.getUiSettings().setRotateGesturesEnabled(false);
		baiduMap.setMaxAndMinZoomLevel(17, 3);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
		locationController  = new BaiduLocationController(context);
		locationController.addListener(this);
		baiduMap.setOnMapClickListener(new MapClickListener(this));
	}
	
	/**
	 * Both are set together in initView; methods that animate or add overlays check this first.
	 */
	private boolean isMapReady() {
		return mapView != null && baiduMap != null;
	}
	
	@Override
	public void zoomIn() {
		zoomBy(1);
	}

	@Override
	public void zoomOut() {
		zoomBy(2);
	}

	@Override
	public void locateMe() {
		if(locationController == null) {
			locationController = new BaiduLocationController(context);
			locationController.addListener(this);
		}
		locationController.start();
	}

	/**
	 * Stops and detaches location updates, then clears overlays and state through resumeMap before
	 * onDestroy, because resumeMap still works on the map and its markers.
	 */
	@Override
	public void clearOverlays() {
	    if(locationController != null) {
            locationController.removeListener(this);
            locationController.stop();
        }
	    
	    if(isMapReady()) {
            if(baiduMap != null)
                baiduMap.clear();
            
            resumeMap();
            mapView.onDestroy();
        }
	}

	@Override
	public void refreshMap() {
    	if(mapView != null) {
    		mapView.onResume();
    	}
	}
	
	@Override
	public void pauseMap() {
		if(mapView != null) {
			mapView.onPause();
		}
	}
	
	/**
	 * Clears the pending track points, removes the start, end and listed markers, turns off the
	 * my-location layer and clears all overlays; the MapView's onResume is not called here.
	 */
	@Override
	public void resumeMap() {
		if(points != null) {
            points.clear();
        }
        
        removeStartEndMarkers();
        
        if(markers != null) {
            for(Marker marker: markers) {
                if(marker != null) {
                    marker.remove();
                }
            }
        }
        baiduMap.setMyLocationEnabled(false);

        if(baiduMap != null) {
            baiduMap.clear();
        }
	}
	
	private void removeStartEndMarkers() {
		if(startMarker != null) {
		    startMarker.remove();
        }
        
        if(endMarker != null) {
            endMarker.remove();
        }
	}

	@Override
	public void animateTo(LatLngData latLng) {
		if(latLng != null)
			startMarker = addMarker(MapIconManager.getTrackStartIcon(), CoordinateUtils.toLatLng(latLng.getLat(), latLng.getLng()));
	}

	@Override
	public void setMapCenter(LatLngData latLng) {
		if(latLng != null)
			endMarker = addMarker(MapIconManager.getTrackEndIcon(), CoordinateUtils.toLatLng(latLng.getLat(), latLng.getLng()));
	}
	
	@Override
	public void zoomToSpan(LatLngData lngData1, LatLngData lngData2) {
		if(lngData1 != null && lngData2 != null) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			builder.include(CoordinateUtils.toLatLng(lngData1.getLat(), lngData1.getLng()));
			builder.include(CoordinateUtils.toLatLng(lngData2.getLat(), lngData2.getLng()));
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
			
			synchronized (this) {
				if(isMapReady())
					baiduMap.animateMapStatus(statusUpdate);
			}
		}
	}

	@Override
	public boolean isInBounds(LatLngData latLng) {
		boolean result = true;
		if(latLng == null) {
			result = false;
		}  else {
			LatLng point = CoordinateUtils.toLatLng(latLng.getLat(), latLng.getLng());
			
			if(points.isEmpty()) {
				points.add(point);
			} else {
				synchronized (this) {
					points.add(point);
					if(isMapReady() && points.size() >= 2) {
						PolylineOptions options = new PolylineOptions()
	                	.width(7)
	                	.color(CoordinateUtils.lineColor)
	                	.points(points);
						
						baiduMap.addOverlay(options);
						points.clear();
						points.add(point);
					}
				} 
			}
		}
		
		return result;
	}

	@Override
	public boolean addMarkers(List<LatLngData> latLngs) {
		boolean result = false;
		
		if(latLngs != null && !latLngs.isEmpty()) {
			synchronized (this) {
				List<LatLng> tempp = toLatLngList(latLngs);
				if(tempp == null || tempp.isEmpty())
					return result;
				
				points.addAll(tempp);
				
				if(isMapReady() && points.size() >= 2) {
					PolylineOptions options = new PolylineOptions()
                	.width(7)
                	.color(CoordinateUtils.lineColor)
                	.points(points);
					
					baiduMap.addOverlay(options);
					points.clear();
					points.add(tempp.get(tempp.size() - 1));
					tempp.clear();
				}
				
				result = true;
			}
		}
		
		return result;
	}

	@Override
	public LatLngData getMapCenter() {
		LatLngData latLngData = null;
		if (baiduMap != null) {
			MapStatus mapStatus = baiduMap.getMapStatus();
			LatLng latLng = mapStatus.target;
			if (latLng != null) {
				latLngData = CoordinateUtils.toLatLngData(latLng);
			}
		}
		return latLngData;
	}
	
	@Override
	public void setLocation(LatLngData latLngData) {
		if(latLngData != null) {
			LatLng latLng = CoordinateUtils.toLatLng(latLngData.getLat(), latLngData.getLng());
			if(isMapReady())
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
			
			if(getMyLocIconShow())
				updateMyLocation(latLng);
		}
	}
	
	@Override
	public void onLocationChanged(LatLngData location) {
		setLocation(location);
	}

	@Override
	public void destroyMap() {
		if(locationController == null) {
			locationController = new BaiduLocationController(context);
			locationController.addListener(this);
		}
		locationController.start();
	}
	
	@Override
	public void setExportCallback(ExportCallback exportCallback) {
		if(exportCallback != null)
			baiduMap.snapshot(new SnapshotCallback(this, exportCallback));
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public String formatLocation(LatLngData latLngData, int iconId) {
		if(latLngData != null) {
			if(isMapReady()) {
				float zoom = baiduMap.getMaxZoomLevel();
				MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(CoordinateUtils.toLatLng(latLngData), zoom);
				baiduMap.animateMapStatus(statusUpdate);
			}
			Marker marker = addMarker(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka), CoordinateUtils.toLatLng(latLngData));
			if(marker != null) {
				markers.add(marker);
				return marker.getTitle();
			}
		}
		
		return null;
	}

	@Override
	public String saveMapImage(LatLngData latLngData, Bitmap bitmap) {
		if(latLngData != null && bitmap != null) {
			Marker marker = addMarker(BitmapDescriptorFactory.fromBitmap(bitmap), CoordinateUtils.toLatLng(latLngData));
			if(marker != null) {
				markers.add(marker);
				return marker.getTitle();
			}
		}
		
		return null;
	}
	
	@Override
	public void setTouchEnabled(boolean enabled) {
		if(enabled) {
			getBaiduMapView().getMap().setOnMarkerClickListener(this);
		} else {
			getBaiduMapView().getMap().removeMarkerClickListener(this);
		}
	}
	
	@Override
	public void setOnMapClickListener(OnMapClickListener callback) {
		this.callback = callback;
	}
	
	@Override
	public void updateMyLocation() {
		removeStartEndMarkers();
	}
	
	@Override
    public void setShowBgOverLayer(int resId) {
        BitmapDescriptor mBDAbove = BitmapDescriptorFactory.fromResource(resId);
        
        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this, mBDAbove));
    }

	// 1 zooms in, any other value zooms out
	private void zoomBy(int zoomType) {
		// Re-reads the map from the view before animating one zoom step.
		baiduMap = mapView.getMap();
		if(zoomType == 1) {
			baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
		} else {
			baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
		}
	}
	
	public Marker addMarker(BitmapDescriptor icon, LatLng position) {
		// Returns null when icon or position is null. Otherwise it adds a non-draggable marker at
		// z-index 9 and titles it with the next counter value, such as "1" then "2", which serves
		// as the marker id.
		if(icon != null && position != null) {
			MarkerOptions options = new MarkerOptions()
            .position(position)
            .icon(icon)
            .zIndex(9)
            .draggable(false);
			
			Marker marker = (Marker) baiduMap.addOverlay(options);
			marker.setTitle(getMarkTag() + "");
			return marker;
		}
		
		return null;
	}

	@Override
	public void moveToLocation(LatLngData latLngData) {
		if(latLngData != null && isMapReady()) {
			LatLng latLng = CoordinateUtils.toLatLng(latLngData.getLat(), latLngData.getLng());
			if(latLng == null)
				return;
			
			if(getMyLocIconShow()) {
				updateMyLocation(latLng);
			}
			
			if(isMapReady()) {
				MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, baiduMap.getMaxZoomLevel());
				baiduMap.animateMapStatus(statusUpdate);
			}
		}
	}
	
	private void updateMyLocation(LatLng latLng) {
		// Feeds the coordinates with a fixed direction of 0 into the map's my-location layer.
		if(latLng != null && isMapReady()) {
			MyLocationData myLoc = new MyLocationData.Builder()
            .direction(0)
            .latitude(latLng.latitude)
            .longitude(latLng.longitude)
            .build();

			baiduMap.setMyLocationData(myLoc);
		}
	}
	
	public MapView getBaiduMapView(){
		return mapView;
	}
	
	private LatLng toLatLng(LatLngData latLngData) {
		return latLngData == null ? null : CoordinateUtils.toLatLng(latLngData.getLat(), latLngData.getLng());
	}
	
	/**
	 * Returns null for null or empty input and skips null elements, so the result can be shorter
	 * than the input or empty.
	 */
	private List<LatLng> toLatLngList(List<LatLngData> latLngs) {
		List<LatLng> result = null;
		
		if(latLngs != null && !latLngs.isEmpty()) {
			result = new ArrayList<LatLng>(latLngs.size());
			for(LatLngData latLng: latLngs) {
				if(latLng != null) {
					result.add(toLatLng(latLng));
				}
			}
		}
		
		return result;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		boolean result = false;
		if(marker != null) {
			baiduMap.hideInfoWindow();
			if(markClickListener != null) {
				MarkerClickInfo info = new MarkerClickInfo();
				info.position = CoordinateUtils.toLatLngData(marker.getPosition());
				info.markerId = marker.getTitle();
				markClickListener.onClick(info);
			}
			
			if(marker == null || TextUtils.isEmpty(marker.getTitle()))
				result = true;
		}
		
		return result;
	}
	
	/**
	 * Static accessors give other classes that receive this view its private map, click callback
	 * and ground overlay.
	 */
	public static BaiduMap getBaiduMap(BaiduMapView mapView) {
	    return mapView.baiduMap;
	}
	
	public static OnMapClickListener getCallback(BaiduMapView mapView) {
	    return mapView.callback;
	}
	
	public static GroundOverlay getGroundOverlay(BaiduMapView mapView) {
	    return mapView.groundOverlay;
	}
	
	/**
	 * Stores the overlay on the view and returns it.
	 */
	public static GroundOverlay setGroundOverlay(BaiduMapView mapView, GroundOverlay groundOverlay) {
	    return mapView.groundOverlay = groundOverlay;
	}
	
	private int getMarkTag() {
		return ++markCounter;
	}
	
}
