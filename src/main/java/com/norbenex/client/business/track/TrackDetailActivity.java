/*
 * Shows a saved planned route on a map view taken from LocationHelper, when started with the
 * "name" extra "26" and a RoutePlanningInfo under "edit_route_planning". The route file found from
 * that info goes to TrackPointUtils with a callback, and loadTrackPoints then draws the points on
 * a background TrackDrawTask. The map view is attached to this screen's container and must be
 * detached again on every exit path, because the same instance can be handed to other screens. The
 * public static accessors let the separate listener and task classes reach this activity's private
 * fields and methods.
 */
package com.norbenex.client.business.track;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.SelfTrackPointEvent;
import com.norbenex.client.metadata.TrackPoint;

import java.io.File;
import java.util.List;

import unnamed.MapUtils;
import unnamed.LocationHelper;
import unnamed.RoutePlanController;
import unnamed.StringUtils;
import unnamed.TrackDeleteConfirmListener;
import unnamed.TrackDetailCancelListener;
import unnamed.TrackDetailPointsCallback;
import unnamed.TrackDetailReloadTask;
import unnamed.TrackDrawTask;
import unnamed.TrackPointUtils;
import unnamed.TrackWayPointsTask;

public class TrackDetailActivity extends BaseActivity implements View.OnClickListener
{

	@SuppressWarnings("unused")
	private final String TAG = TrackDetailActivity.class.getSimpleName();
	private LinearLayout backButton;
	private TextView titleText;
	private TextView distanceText;
	private Button deleteButton;
	private Button cancelButton;
	private Button editButton;
	private RoleMapView mapView;
	private RoutePlanningInfo routePlanningInfo;
	private RoutePlanController routeController;
	/**
	 * Tagged 26 in initViews and passed to TrackEditActivity under the key "TrackDetailActivity"
	 * by editRoute.
	 */
	private SelfTrackPointEvent trackPointEvent = new SelfTrackPointEvent();
	private RelativeLayout mapContainer = null;
	private LatLng lastLatLng = null;

	// Accessors used by the listeners and tasks of this screen
	public static LatLng setLastLatLng(TrackDetailActivity activity, LatLng latLng)
	{
		activity.lastLatLng = latLng;
		return latLng;
	}

	public static RoutePlanningInfo getRoutePlanningInfo(TrackDetailActivity activity)
	{
		return activity.routePlanningInfo;
	}

	public static void callLoadTrackPoints(TrackDetailActivity activity, List list)
	{
		activity.loadTrackPoints(list);
	}

	public static void callRemoveMapView(TrackDetailActivity activity)
	{
		activity.removeMapView();
	}

	public static RoleMapView getMapView(TrackDetailActivity activity)
	{
		return activity.mapView;
	}

	public static SelfTrackPointEvent getTrackPointEvent(TrackDetailActivity activity)
	{
		return activity.trackPointEvent;
	}

	public static RoutePlanController getRouteController(TrackDetailActivity activity)
	{
		return activity.routeController;
	}

	public static LatLng getLastLatLng(TrackDetailActivity activity)
	{
		return activity.lastLatLng;
	}

	public static TextView getDistanceText(TrackDetailActivity activity)
	{
		return activity.distanceText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_detail);
		initViews();
	}

	/**
	 * 初始化界面
	 */
	private void initViews()
	{
		// getOrCreateInstance hands back a map view that can be shared, so overlays drawn by an
		// earlier screen are cleared before this route is drawn.
		mapView = LocationHelper.getOrCreateInstance().getMapView(this);
		mapView.clearOverlays();
		mapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mapContainer = (RelativeLayout) findViewById(R.id.track_map_edit_container);
		// Leaves the shared map view as the only child of the container.
		if (mapContainer.getChildCount() > 0)
			mapContainer.removeAllViews();

		mapContainer.addView(mapView);
		
		titleText = (TextView) findViewById(R.id.title_track_detail_text);
		titleText.setText("路线详情");
		
		distanceText = (TextView) findViewById(R.id.track_detail_distance);

		deleteButton = (Button) findViewById(R.id.title_track_detail_btn_delete);
		deleteButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.title_track_detail_btn_cancel);
		cancelButton.setOnClickListener(this);

		editButton = (Button) findViewById(R.id.title_track_detail_btn_edit);
		editButton.setVisibility(View.GONE);
		editButton.setOnClickListener(this);

		backButton = (LinearLayout) findViewById(R.id.title_track_detail_btn_back);
		backButton.setOnClickListener(this);

		// The controller draws on the inner map of the shared view, in the dark green from
		// MapUtils.
		routeController = new RoutePlanController(this, mapView.getMapView());
		routeController.setColor(MapUtils.colorDarkGreen);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			String srcName = bundle.getString("name");
			// Only the "26" source loads a route; with any other name, or no extras, the map stays
			// empty and no distance is shown.
			if (srcName != null && srcName.compareTo("26") == 0)
			{
				trackPointEvent.tag = 26;
				routePlanningInfo = (RoutePlanningInfo) getIntent().getSerializableExtra("edit_route_planning");
				if (routePlanningInfo != null)
				{
					distanceText.setText("路线距离"+StringUtils.formatNumber(routePlanningInfo.getDistance(),"###.##")+"km");
					// Distance is kept in km but the controller takes whole metres, so 12.3456 km
					// becomes (int) 12345.6 = 12345 m.
					routeController.setDistance((int) (routePlanningInfo.getDistance() * 1000));
					// 加载文件
					String fileName = routePlanningInfo.getPath() + File.separator + routePlanningInfo.getTag();
					File file = new File(fileName);
					if (file.isFile())
					{
						loadRouteFile(fileName);
						showLoading("努力加载中,请等待...");
						
						new Thread(new TrackDetailReloadTask(this)).start();
					}
					else
					{
						showToast("路线轨迹不存在！");
					}
				}
			}
		}
	}

	@Override
	protected void onPause()
	{
		// The map is paused before the activity and resumed after it, so its lifecycle nests
		// inside the activity's.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		routeController.release();
		// Detaching the shared view lets the next screen add it to its own container, since
		// Android refuses to add a view that still has a parent.
		removeMapView();
	}

	private void removeMapView()
	{
		// ViewGroup.removeView does nothing for a view that is not a child, so detaching twice
		// (back key, then onDestroy) is harmless.
		if (mapContainer != null)
		{
			mapContainer.removeView(mapView);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
        	// The key is still passed to super after finish, so the default back handling also
        	// runs.
        	removeMapView();
        	finish();       	
        }
        
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.title_track_detail_btn_back:
			{
				removeMapView();
				onBackPressed();
			}
			break;
			case R.id.title_track_detail_btn_delete:
			{
				showDeleteDialog();
			}
			break;
			case R.id.title_track_detail_btn_edit:
			{
				editRoute();
			}
			break;
		}
	}

	/**
	 * Hands the same "26" name, route info and point event to the editor under the keys its
	 * initViews and loadEditRoute read, then finishes so this screen is not left under it.
	 */
	private void editRoute()
	{
		removeMapView();
		Intent editTrack = new Intent(this.getApplication(), TrackEditActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("name", "26");
		editTrack.putExtras(bundle);
		editTrack.putExtra("edit_route_planning", routePlanningInfo);
		editTrack.putExtra("TrackDetailActivity", trackPointEvent);
		startActivity(editTrack);
		finish();
	}

	private void showDeleteDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Both buttons get listener objects holding this activity; what confirm and cancel do is
		// up to those classes.
		builder.setMessage("删除路线提示").setPositiveButton("确定", new TrackDeleteConfirmListener(this)).setNegativeButton("取消", new TrackDetailCancelListener(this)).show();
	}

	/**
	 * 加载路线文件
	 */
	private void loadRouteFile(String filePath)
	{
		// A null or empty path loads nothing; otherwise the points reach
		// TrackDetailPointsCallback.
		if (!TextUtils.isEmpty(filePath))
		{
			TrackPointUtils.loadTrackPoints(filePath, new TrackDetailPointsCallback(this));
		}

	}

	private void loadTrackPoints(final List<TrackPoint> pPoints)
	{
		// A null or empty list draws nothing and starts no thread.
		if (pPoints == null || pPoints.isEmpty())
		{
			return;
		}
		new Thread(new TrackDrawTask(this, pPoints)).start();
	}

	public void onEventMainThread(SelfTrackPointEvent event)
	{
		// runOnUiThread runs the task at once when already on the UI thread and posts it
		// otherwise.
		runOnUiThread(new TrackWayPointsTask(this, event));
	}

}
