/*
 * Map screen with two modes, chosen by the intent's map type. Type 1 locates the device, marks the
 * position and lets the user send it back to the caller. Any other type marks a latitude,
 * longitude and address passed in the intent and hides the send button. The map view comes from
 * LocationHelper and follows the activity's resume and pause. Content loads once, on the first
 * onStart. Location fixes reach the private handler through the static showCurrentLocation.
 */
package com.norbenex.client.business.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.map.view.RoleMapView;

import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.MapLocationListener;

public class MapActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Hides the inherited TAG field; for this class both hold the simple name.
	 */
	private static final String TAG = MapActivity.class.getSimpleName();
	
	private RoleMapView mapView;
	
	private LinearLayout backLayout;
	private TextView rightButton;
	
	private LinearLayout mapContainer;
	
	/**
	 * 1 means locate the device; it is also the default when the extra is missing.
	 */
	private int mapType = 1;
	
	private double latitude;
	private double longitude;
	private String address;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		mapType = getIntent().getIntExtra("MapActivity.param.map.type", 1);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.secondary_page_title_btn_right:
			sendLocation();
			break;
		}
	}


	@Override
	protected void onStart() {
		// firstStart makes loadMapContent run only on the first onStart, so coming back from
		// another screen neither re-registers the listener nor adds another marker.
		if(firstStart){
			firstStart = false;
			loadMapContent();
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		// mapView is created in initViews during onCreate, so it exists before the first resume.
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The listener is non-null only while a fix is still pending, because onLocationReceived
		// clears it after the first non-null fix.
		if(locationListener != null){
			LocationHelper.getOrCreateInstance().unregisterListener(locationListener);
		}
		super.onDestroy();
	}

	private LocationCallback locationListener;
	private BDLocation currentLocation;

	private boolean firstStart = true;

	/**
	 * Static bridge through which a listener in another class hands fixes to the private handler.
	 */
	public static void showCurrentLocation(MapActivity activity, BDLocation location) {
		activity.onLocationReceived(location);
	}

	private void onLocationReceived(BDLocation location) {
		dismissProgressDialog();
		// A null fix leaves the listener registered, so a later fix can still arrive.
		if (location == null) {
			showCenterToast("没有获取到你当前的位置");
			return;
		}
		if (locationListener != null) {
			LocationHelper.getOrCreateInstance().unregisterListener(locationListener);
			locationListener = null;
		}
		// currentLocation is what sendLocation returns; in the non-1 mode it stays null.
		currentLocation = location;
		addMarker(location.getLatitude(), location.getLongitude(), location.getAddrStr());
	}
	
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		rightButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		mapContainer = (LinearLayout) findViewById(R.id.mapViewContainer);

		((TextView)findViewById(R.id.secondary_page_title_text)).setText("位置信息");
	
		//初始化地图界面
		mapView = LocationHelper.getOrCreateInstance().createMapView(this, false);
		mapContainer.addView(mapView);
		backLayout.setOnClickListener(this);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		rightButton.setText(getString(R.string.send_label));
	}

	private void loadMapContent(){
		if(mapType == 1){
			// Made cancelable so the user can back out if no fix arrives.
			setProgressCancelable(true);
			locationListener = new MapLocationListener(this);
			LocationHelper.getOrCreateInstance().registerListener(locationListener);
			showLoading("正在定位...");
		}else{
			rightButton.setVisibility(View.GONE);
			// Missing coordinate extras default to 0.
			latitude = getIntent().getDoubleExtra("MapActivity.param.map.latitude", 0);
			longitude = getIntent().getDoubleExtra("MapActivity.param.map.longitude", 0);
			address = getIntent().getStringExtra("MapActivity.param.map.address");
			addMarker(latitude, longitude, address);
		}
	}
	
	private void addMarker(double latitude, double longitude, String title){
		BaiduMap baiduMap = mapView.baiduMap;
		LatLng latLng = new LatLng(latitude, longitude);
		// Each call adds a new draggable marker at z-index 4; earlier markers are not removed.
		baiduMap.addOverlay(new MarkerOptions().position(latLng)
							.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_marka))
								.zIndex(4).draggable(true));
		
		// Centers on the point at zoom level 17.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17.0f));
	}
	
	public void sendLocation() {
		if(currentLocation == null){
			showCenterToast("没有获取到你当前的位置");
			return;
		}
		// Reuses the starting intent, so its original extras go back along with latitude,
		// longitude and address.
		Intent intent = getIntent();
		intent.putExtra("latitude", currentLocation.getLatitude());
		intent.putExtra("longitude", currentLocation.getLongitude());
		intent.putExtra("address", currentLocation.getAddrStr());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
