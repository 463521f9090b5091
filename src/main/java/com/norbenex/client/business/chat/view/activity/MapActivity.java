/*
 * Shows a map screen that either locates the device so the user can send the position back, or
 * displays a position passed in by the caller. With map type 1, the default, loadLocationData asks
 * MapViewFactory for a fix through the ChatMapLocationListener. The listener reports back through
 * the static helpers: it stores the fix in the location field, shows toasts and places the marker.
 * The send button then returns that stored location as the activity result. With any other type,
 * the send button is hidden and the coordinates come from the intent extras instead.
 */
package com.norbenex.client.business.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.model.LatLngData;

import unnamed.LocationController;
import unnamed.Logger;
import unnamed.ChatMapLocationListener;
import unnamed.MapViewFactory;

/** 
 * 定位界面
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = MapActivity.class.getSimpleName();
	private LinearLayout backLayout;
	private BaseAbstractMapView mapView;
	private int mapType = 1;
	private boolean locateOnResume = true;
	private TextView rightButton;
	private LocationController locationClient = null;
	private LatLngData location = null;
	private LinearLayout mapContainer;

	/**
	 * The listener gets this activity so it can call the static helpers below; it is passed to
	 * requestLocation in loadLocationData and removed in onDestroy.
	 */
	private LocationController.OnLocationListener myLocationListener = new ChatMapLocationListener(this);

	// Accessors used by the location listener
	public static LatLngData setLocation(MapActivity activity, LatLngData location) {
		activity.location = location;
		return location;
	}

	public static void startLoadLocation(MapActivity activity) {
		activity.loadLocationData();
	}

	public static void showMessage(MapActivity activity, String s) {
		activity.showToast(s);
	}

	public static void showLocationOnMap(MapActivity activity, LatLngData latLngData) {
		activity.showLocation(latLngData);
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_map);
		// A missing extra falls back to 1, so a caller that passes nothing gets locate-and-send
		// mode.
		mapType = getIntent().getIntExtra("MapActivity.param.map.type", 1);
		initViews();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.secondary_page_title_back) {
			onBackPressed();
		} else if (id == R.id.secondary_page_title_btn_right) {
			confirmLocation();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Paired with pauseMap in onPause, so the map view follows the activity lifecycle.
		mapView.refreshMap();
		super.onResume();

		// The flag is cleared at once, so locating runs only on the first resume, one second after
		// it, and not again after returning from the background.
		if (locateOnResume) {
			locateOnResume = false;
			mapContainer.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadLocationData();
				}
			}, 1000);
		}
	}

	@Override
	protected void onPause() {
		mapView.pauseMap();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The map view is detached from its container before its overlays are cleared.
		mapContainer.removeAllViews();
		if (mapView != null) {
			mapView.clearOverlays();
		}
		if (locationClient != null) {
			locationClient.removeLocationListener(myLocationListener);
		}

	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		rightButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		mapContainer = (LinearLayout) findViewById(R.id.mapViewContainer);

		((TextView) findViewById(R.id.secondary_page_title_text))
				.setText(R.string.chat_map_title);
		mapView = MapViewFactory.getInstance().createMapView(this);
		mapContainer.addView(mapView);

		backLayout.setOnClickListener(this);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		rightButton.setText(getString(R.string.send_label));
	}

	private double latitude;
	private double longitude;
	private String address;

	private void loadLocationData() {
		if (mapType == 1) {
			setProgressCancelable(true);
			MapViewFactory.getInstance().requestLocation(
					LeqiApplication.getInstance().getApplicationContext(), myLocationListener);
			showLoading(getString(R.string.locationning_tip));

		} else {
			rightButton.setVisibility(View.GONE);
			// Missing extras default to 0.0, so the marker would then sit at latitude 0, longitude
			// 0.
			latitude = getIntent().getDoubleExtra("MapActivity.param.map.latitude", 0.0);
			longitude = getIntent().getDoubleExtra("MapActivity.param.map.longitude", 0.0);
			address = getIntent().getStringExtra("MapActivity.param.map.address");
			showLocation(new LatLngData(latitude, longitude));
		}
	}

	private void showLocation(LatLngData latLngData) {
		Logger.info(TAG, "showMap ...");
		mapView.formatLocation(latLngData, R.drawable.icon_marka);
	}

	public void confirmLocation() {
		// location is set only through setLocation, so if no fix has arrived yet, the user gets a
		// toast and the screen stays open.
		if (location == null) {
			showToast(getString(R.string.location_not_success_tip));
		} else {
			// The launching intent is reused as the result, so its original extras go back to the
			// caller along with the latitude, longitude and address.
			Intent intent = this.getIntent();
			intent.putExtra("latitude", location.getLat());
			intent.putExtra("longitude", location.getLng());
			intent.putExtra("address", location.getAddrStr());
			this.setResult(RESULT_OK, intent);
			finish();
		}

	}

}
