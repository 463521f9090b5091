/*
 * Shows a map of team members' positions, a drawn track and the device location inside an inflated
 * layout with zoom, locate, GPS-status and message controls. The constructors call initView, which
 * creates the map, and in offline mode it also configures gestures, marker clicks and location
 * tracking and registers the view for location fixes. After that, callers feed data through
 * updateRoles, addTrackPoint, setStartPoint and setEndPoint, while onLocationReceived moves the
 * camera. Most map-touching methods lock on the instance and check isMapReady, so they become
 * no-ops once destroy or clearOverlays has run. The host must forward onPause, onResume and
 * destroy to the inner MapView in that lifecycle order.
 */
package com.norbenex.client.map.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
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
import com.norbenex.client.R;
import com.norbenex.client.business.sport.EventGpsStatus;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GpsChecker;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.Logger;
import unnamed.MapIconManager;
import unnamed.MapUtils;
import unnamed.RoleMarkerClickListener;
import unnamed.RoleMapTouchListener;
import unnamed.TouchListener;
import unnamed.UserInfoHolder;

/**
 * Acts as the location callback and as the click handler for all four controls that initView wires
 * up.
 */
public class RoleMapView extends LinearLayout implements LocationCallback,OnClickListener
{
	private TouchListener callback;
	private final String logTag = "RoleMapView";
	private final String idKey = "id";
	private Context context = null;
	private MapView mapView = null;
	public BaiduMap baiduMap = null;
	private Marker selectedMarker = null;
	private boolean firstLocation = true;
	private ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
	/**
	 * Maps user id to that user's marker, so a later marker with the same id replaces the earlier
	 * entry.
	 */
	private Map<Integer, Marker> markersById = new HashMap<Integer, Marker>();
	/**
	 * Holds only the last drawn track point between calls, or every point received while the map
	 * was not ready.
	 */
	private List<LatLng> routePoints = new ArrayList<LatLng>();
	
	private ImageButton locButton;
	private ImageButton zoomOutButton;
	private ImageButton zoomInButton;
	private ImageView gpsView;
	private ImageView unreadDot;
	private MapIconManager iconFactory;
	private RelativeLayout messageLayout;
	/**
	 * Coordinates this close to zero on either axis count as "no saved location" in initView.
	 */
	private final int fixedLevel = 2;
	private float epsilon = 0.0000001f;

	/**
	 * True by default, so the AttributeSet constructor always takes the full offline setup path in
	 * initView.
	 */
	private boolean offlineMode = true;
	private MessageListener messageListener;

	
	/*==========================初始化================================*/
	
	public RoleMapView(Context context,boolean offlineModeFlag)
	{
		super(context);
		// Must be set before initView, which reads it to choose how the map is built.
		offlineMode = offlineModeFlag;
		iconFactory = MapIconManager.peekInstance();
		if (offlineMode) {
			// Icons are prepared only in offline mode; the other mode never adds user markers that
			// need them.
			iconFactory.initialize();
		}
		// initView receives the parameter because the context field is assigned only after it
		// returns.
		this.initView(context);
		this.context = context;
	}

	public RoleMapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		iconFactory = MapIconManager.peekInstance();
		if (offlineMode) {
			iconFactory.initialize();
		}
		this.initView(context);
		this.context = context;
	}

	public void setMessageListener(MessageListener messageListener) {
		this.messageListener = messageListener;
	}

	public MapView getMapView()
	{
		return mapView;
	}
	
	public void setCallback(TouchListener listener)
	{
		this.callback = listener;
	}
	
	public static TouchListener getCallback(RoleMapView handler)
	{
		return handler.callback;
	}
	
	/**
	 * Unregisters the location callback first, so no fix arrives after the map is cleared. Because
	 * the final step nulls baiduMap and mapView, a second call fails isMapReady and does nothing.
	 */
	public void destroy() 
	{
		synchronized (this) 
		{
			if (isMapReady()) 
			{
				if(LocationHelper.getOrCreateInstance() != null)
					LocationHelper.getOrCreateInstance().unregisterListener(this);

				removeLocationMarkers();
				
				routePoints.clear();
				markersById.clear();
				if (baiduMap != null) 
				{
					// The overlays are cleared and location display is switched off before the
					// MapView itself is destroyed.
					baiduMap.clear();
					baiduMap.setMyLocationEnabled(false);
					baiduMap = null;
				}
				if (mapView != null) 
				{
					mapView.onDestroy();
					mapView = null;
				}
				iconFactory.recycleAll();
				userInfos.clear();
			}
		}
	}

	public void onPause() 
	{
		if (mapView != null)
		{
			mapView.onPause();
		}
	}

	public void onResume() 
	{
		if (mapView != null)
		{
			mapView.onResume();
		}
	}
	
	/**
	 * Clears the overlays but keeps the map alive, so markers and track lines can be added again
	 * afterwards.
	 */
	public void clearOverlays()
	{
		synchronized (this) 
		{
			if (isMapReady()) 
			{
				baiduMap.clear();
				routePoints.clear();
				markersById.clear();
				userInfos.clear();
				removeLocationMarkers();
			}
		}
	}
	
	/*==========================覆盖物================================*/
	private Marker startMarker = null, endMarker = null;

	/**
	 * The two fields keep their references after removal, so a later call removes the same markers
	 * again.
	 */
	private void removeLocationMarkers() 
	{
		if (startMarker != null) 
		{
			startMarker.remove();
		}
		if (endMarker != null)
		{
			endMarker.remove();
		}
	}
	
	public void setStartPoint(LatLng latLng) 
	{
		synchronized (this) 
		{
			if (isMapReady()) 
			{
				startMarker = addMarker(MapIconManager.getTrackStartIcon(), latLng);
			}
		}
	}

	public void setEndPoint(LatLng latLng) 
	{
		synchronized (this) 
		{
			if (isMapReady()) 
			{
				endMarker = addMarker(MapIconManager.getTrackEndIcon(), latLng);
			}
		}
	}
	
	/**
	 * Returns null when the icon or position is missing; callers store that null as the start or
	 * end marker.
	 */
	private Marker addMarker(BitmapDescriptor desc, LatLng latLng) 
	{
		if ((desc == null) || (latLng == null)) 
		{
			return null;
		}

		MarkerOptions markerOptions = new MarkerOptions().position(latLng)
				.icon(desc).zIndex(9).draggable(false);
		Marker rtn = (Marker) baiduMap.addOverlay(markerOptions);
		return rtn;
	}

	
	/*---	显示缩放已显示整条轨迹  ---*/
	public void zoomToBounds(LatLng pt1, LatLng pt2) 
	{
		if ((pt1 == null) || (pt2 == null))
		{
			return;
		}
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		bounds.include(pt1);
		bounds.include(pt2);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds.build());
		synchronized (this) 
		{
			if (isMapReady())
			{
				baiduMap.animateMapStatus(u);
			}
		}
	}
	
	
	/*-------  增加一个轨迹点 ----  */
	public boolean addTrackPoint(LatLng latLng) 
	{
		synchronized (this) 
		{
			if (latLng == null)
			{
				return false;
			}
			if (routePoints.isEmpty()) 
			{
				routePoints.add(latLng);
				return true;
			}

			synchronized (this)
			{
				routePoints.add(latLng);

				// When the map is not ready, points pile up here, and the next call on a ready map
				// draws one polyline through all of them.
				if (isMapReady() && routePoints.size() >= 2) 
				{
					PolylineOptions polylineOptions = (new PolylineOptions())
							.width(7).color(MapUtils.colorRed)
							.points(routePoints);
					baiduMap.addOverlay(polylineOptions);

					// Keeping the newest point as the start of the next segment makes consecutive
					// segments join without gaps.
					routePoints.clear();
					routePoints.add(latLng);
				}
			}
		}
		return true;
	}
	
	/*================================地图控制================================== */

	/*-----------------  定位监听  ---------------------*/

	@Override
	public void onLocationReceived(BDLocation loc)
	{
		synchronized (this) 
		{
			if (isMapReady()) 
			{
				// Accuracy comes from the fix radius, and the heading is always set to 100.
				MyLocationData data = new MyLocationData.Builder()
						.accuracy(loc.getRadius()).direction(100)
						.latitude(loc.getLatitude()).longitude(loc.getLongitude()).build();
				// 设置定位数据
				baiduMap.setMyLocationData(data);
				LatLng latLng = new LatLng(loc.getLatitude(),loc.getLongitude());
				// firstLocation is set only once per view, so only the very first fix pans the
				// camera to the position.
				if (firstLocation) 
				{
					Log.d(logTag, "isFirstLoc");
					firstLocation = false;
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
	                baiduMap.animateMapStatus(u);
				}
				// After the first fix, and after each relocate, the camera also zooms in to the
				// map's maximum zoom level, which initView caps at 17.
				if (!locatedOnce) 
				{
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latLng,
							baiduMap.getMaxZoomLevel());
					baiduMap.animateMapStatus(u);
					locatedOnce = true;
				}
			}
			
		}
	}
	
	/*---------------------移动地图------------------------------*/
	
	public LatLng getCenter() 
	{
		// Assumes the map exists; after destroy, baiduMap is null and this call throws.
		return baiduMap.getMapStatus().target;
	}

	public void moveTo(LatLng latLng)
	{
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
		synchronized (this) 
		{
			if (isMapReady())
			{
				baiduMap.animateMapStatus(mapStatusUpdate);
			}
		}
	}
	
	private boolean locatedOnce = false;

	/**
	 * Resetting the flag makes the next fix zoom back in to the device location; this is the
	 * handler for the locate button.
	 */
	public void relocate() 
	{
		locatedOnce = false;
		LocationHelper.getOrCreateInstance().registerListener(RoleMapView.this);
	}	

	/*--------------------------队员头像展示----------------------------*/

	public void updateRoles(ArrayList<UserInfo> userInfos) 
	{
		synchronized (this) 
		{
			// A null list leaves the current roles and markers untouched.
			if (isMapReady() && userInfos != null) 
			{
				this.userInfos.clear();
				this.userInfos.addAll(userInfos);
				clearUserMarkers();

				for (UserInfo info : this.userInfos)
				{
					// Only entries with valid raw coordinates get a marker, placed after
					// conversion with MapUtils.convertFromGps. Null or invalid entries are logged
					// and still remain in userInfos.
					if(info != null && MapUtils.areValidCoordinates(info.getCurrentLatitude(), info.getCurrentLongitude()))
					{
						LatLng tempLocation = MapUtils.convertFromGps(info.getCurrentLatitude(), info.getCurrentLongitude());
						addUserMarker(info, tempLocation);
					}
					else
					{
						Logger.warn(logTag, "RefreshRoleMapInfo | info location input is null!");
					}
					
				}

				LatLng latLng = new LatLng(LocationHelper.getOrCreateInstance().getSavedLatitude(),
						LocationHelper.getOrCreateInstance().getSavedLongitude());
				onCenterChanged(latLng);
			}
		}
	}

	/*----------------地图中心点---------------------*/
	private LatLng lastLatLng = null;

	private void onCenterChanged(LatLng latLng) 
	{
	}
	
	/******************************工具方法********************************/
	
	/*------------------------模式--------------------------*/
	
	private boolean isOfflineMode() 
	{
		return offlineMode;
	}
	
	private boolean isMapReady() 
	{
		return (mapView != null) && (baiduMap != null);
	}
	
	/**
	 * Returns true when the position is invalid and nothing is drawn, false only when no icon can
	 * be built, and true after a marker is added.
	 */
	private boolean addUserMarker(UserInfo info, LatLng latLng) 
	{
		if (!MapUtils.isValidCoordinate(latLng)) 
		{
			return true;
		} 
		else 
		{
			BitmapDescriptor desc = iconFactory.getUserIcon(info);
			if (desc == null) 
			{
				Log.e(logTag, "get Icon desc fail + " + info.getIcon());
				return false;
			}

			Logger.info(logTag, "processNewMarker:" + info.getIcon() + "," + info.getId());

			MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(desc).zIndex(9).draggable(false);

			// 在地图上添加Marker，并显示
			Marker marker = (Marker) baiduMap.addOverlay(markerOptions);

			// 绑定标签
			Bundle bundle = new Bundle();
			// The id is stored under idKey both in the marker's bundle and in markersById, so a
			// clicked marker can be traced back to its user.
			bundle.putInt(idKey, info.getId());
			marker.setExtraInfo(bundle);
			Integer id = info.getId();
			markersById.put(id, marker);
		}
		return true;
	}
	
	/**
	 * Removes the markers from the map but leaves their entries in markersById until updateRoles
	 * or clearOverlays replaces them.
	 */
	private void clearUserMarkers()
	{
		for (Integer id : markersById.keySet())
		{
			if(markersById.get(id) != null)
			{
				markersById.get(id).remove();
			}
		}
	}
	
	/**
	 * Static entry point that lets code holding only the view reference trigger a selection by
	 * user id.
	 */
	public static void selectUser(RoleMapView handler, int id) 
	{
		handler.postSelectedUser(id);
	}

	/**
	 * Linear scan over the last list passed to updateRoles. The first matching user is posted on
	 * the default EventBus, and an unknown id is only logged.
	 */
	private void postSelectedUser(int id) 
	{
		for (UserInfo info : userInfos) 
		{
			if (info.getId() == id) 
			{
				EventBus.getDefault().post(new UserInfoHolder(info));
				return;
			}
		}
		Log.e(logTag, "do not find selected mark");
	}
	
	private void initView(Context context)
	{
		// The inflated layout supplies the map container and every control that the fields below
		// refer to.
		View view = LayoutInflater.from(context).inflate(R.layout.map_view_layout, null);
		addView(view);
		
		LinearLayout mapViewContainer = (LinearLayout) view.findViewById(R.id.mapViewContainer);
		locButton = (ImageButton) view.findViewById(R.id.loc);
		zoomOutButton = (ImageButton) view.findViewById(R.id.map_zoom_out);
		zoomInButton = (ImageButton) view.findViewById(R.id.map_zoom_in);
		gpsView = (ImageView) view.findViewById(R.id.gps_view_id);
		messageLayout = (RelativeLayout) view.findViewById(R.id.map_message_layout);
		unreadDot = (ImageView) view.findViewById(R.id.unread_message_dot);	//未读消息点
		gpsView.setVisibility(View.INVISIBLE);
		
		zoomOutButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		locButton.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		
		// The non-offline path builds a plain map with no marker clicks, touch listener or
		// location registration, and hides the GPS icon and locate button.
		if(!isOfflineMode())
		{
			BaiduMapOptions options = new BaiduMapOptions().zoomControlsEnabled(false);
			mapView = new MapView(context, options);
			mapViewContainer.addView(mapView);

			baiduMap = mapView.getMap();
			baiduMap.setMaxAndMinZoomLevel(17f, 3f);
			gpsView.setVisibility(View.INVISIBLE);
			locButton.setVisibility(View.INVISIBLE);
			
		}
		else
		{
			float lng = LocationHelper.getOrCreateInstance().getSavedLongitude();
			float lat = LocationHelper.getOrCreateInstance().getSavedLatitude();
			// Example: a saved longitude of 0.00000005 falls inside ±epsilon, so the map opens
			// without a start target instead of at that point.
			if(((lng < epsilon) && (lng > -epsilon)) || ((lat < epsilon) && (lat > -epsilon)))
			{
				BaiduMapOptions options = new BaiduMapOptions().zoomControlsEnabled(false);
				mapView = new MapView(context, options);
			}
			else
			{
				LatLng currentLatLng = new LatLng(lat,lng);
				BaiduMapOptions options = new BaiduMapOptions().mapStatus(new MapStatus.Builder()
						.target(currentLatLng).build()).zoomControlsEnabled(false);
				mapView = new MapView(context, options);
			}
			mapViewContainer.addView(mapView);

			baiduMap = mapView.getMap();
			baiduMap.setOnMarkerClickListener(new RoleMarkerClickListener(RoleMapView.this));
			mapView.setDrawingCacheEnabled(false);
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
			baiduMap.setBuildingsEnabled(false);
			baiduMap.setTrafficEnabled(false);
			baiduMap.getUiSettings().setCompassEnabled(false);
			baiduMap.getUiSettings().setRotateGesturesEnabled(false);
			baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
			baiduMap.setMaxAndMinZoomLevel(17f, 3f);
			// Location display and the registration below make onLocationReceived run and draw the
			// device position.
			baiduMap.setMyLocationEnabled(true);
			MyLocationConfiguration config = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, false, null);
			baiduMap.setMyLocationConfigeration(config);
			baiduMap.setOnMapTouchListener(new RoleMapTouchListener(RoleMapView.this));
			LocationHelper.getOrCreateInstance().registerListener(RoleMapView.this);
			updateGpsIcon();
		}

	}

	
	@Override
	public void onClick(View v) 
	{
		// map_zoom_out passes 2 and map_zoom_in passes 1, because zoom treats 1 as in and any
		// other value as out.
		switch (v.getId()) {
		case R.id.loc:
			relocate();
			break;
		case R.id.map_zoom_out:
			zoom(2);
			break;

		case R.id.map_zoom_in:
			zoom(1);
			break;
		case R.id.map_message_layout:
			if(messageListener != null) {
				messageListener.onMessageClick();
			}
			break;
		default:
			break;
		}
	}
	
	private void zoom(int type) 
	{
		// Fetches the map again from mapView, so mapView must still exist; after destroy it is
		// null and this call throws.
		baiduMap = mapView.getMap();
		if (type == 1) 
		{
			baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
		} 
		else 
		{
			baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
		}
	}
	
	/**
	 * Sets only the starting icon: close when GPS is off, otherwise low. Later status events can
	 * switch it to high.
	 */
	private void updateGpsIcon()
	{
		if(!GpsChecker.isGpsEnabled(getContext(), true))
		{
			gpsView.setImageResource(R.drawable.map_gps_close_icon);
		}
		else
		{
			gpsView.setImageResource(R.drawable.map_gps_low_icon);
		}
	}
	
	public void showMessageLayout() {
		messageLayout.setVisibility(VISIBLE);
	}

	public void showUnreadDot() {
		unreadDot.setVisibility(VISIBLE);
	}

	public void hideUnreadDot() {
		unreadDot.setVisibility(GONE);
	}

	/**
	 * Hides the unread dot along with the layout, so it does not reappear by itself the next time
	 * the layout is shown.
	 */
	public void hideMessageLayout() {
		unreadDot.setVisibility(GONE);
		messageLayout.setVisibility(GONE);
	}

	/**
	 * Also stops the location display. Like getCenter, it requires baiduMap to be non-null.
	 */
	public void lockMapGestures()
	{
		baiduMap.setMyLocationEnabled(false);
		baiduMap.getUiSettings().setAllGesturesEnabled(false);
		baiduMap.getUiSettings().setRotateGesturesEnabled(false);
		baiduMap.getUiSettings().setScrollGesturesEnabled(false);
		baiduMap.getUiSettings().setZoomGesturesEnabled(false);
	}
	
	public void showZoomControls(boolean show) {
		zoomOutButton.setVisibility(show ? VISIBLE : GONE);
		zoomInButton.setVisibility(show ? VISIBLE : GONE);
	}
	
	public void setGpsVisible(boolean visible) {
		if(visible) {
			gpsView.setVisibility(VISIBLE);
		} else {
			gpsView.setVisibility(INVISIBLE);
		}
	}
	
	/**
	 * EventBus calls this method on the main thread by naming convention. OPEN and HIGH share the
	 * high icon, and statuses outside the four listed leave the icon unchanged.
	 */
	public void onEventMainThread(EventGpsStatus event)
	{
		if(event != null)
		{
			if(EventGpsStatus.GPS_STATUS.GPS_CLOSE == event.getStatus())
			{
				gpsView.setImageResource(R.drawable.map_gps_close_icon);
			}
			else if(EventGpsStatus.GPS_STATUS.GPS_OPEN == event.getStatus())
			{
				gpsView.setImageResource(R.drawable.map_gps_high_icon);
			}
			else if(EventGpsStatus.GPS_STATUS.GPS_HIGH == event.getStatus())
			{
				gpsView.setImageResource(R.drawable.map_gps_high_icon);
			}
			else if(EventGpsStatus.GPS_STATUS.GPS_LOW == event.getStatus())
			{
				gpsView.setImageResource(R.drawable.map_gps_low_icon);
			}
		}
	}

	public interface MessageListener {
		void onMessageClick();
	}
	

}
