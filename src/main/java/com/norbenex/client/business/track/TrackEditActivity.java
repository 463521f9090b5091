/*
 * Lets the user build or edit a route on a map: the map centre is marked as start, via or end
 * point, and RoutePlanController plans between them, reporting distance, suggestions and icons
 * back through the MapDataCallback methods. The "name" extra sets trackPointEvent.tag. For tag 26
 * an existing route is reloaded, either from the point lists passed by TrackDetailActivity or from
 * its route file. Saving either snapshots the map directly (respond flag) or first collects a
 * description from CeateCyclingDespActivity through onActivityResult; saveRoute then stores the
 * RoutePlanningInfo, track file and PNG snapshot, posts trackPointEvent on EventBus and finishes.
 * trackPointEvent holds the tag, the point lists and the distance in km shared by loading, drawing
 * and saving.
 */
package com.norbenex.client.business.track;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingline.CeateCyclingDespActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;
import com.norbenex.client.map.view.LatLngData;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.SelfTrackPointEvent;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.DocumentException;

import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.FileUtils;
import unnamed.LocationHelper;
import unnamed.ItemListHolder;
import unnamed.KeyValueItem;
import unnamed.MapDataCallback;
import unnamed.MapUtils;
import unnamed.MarkerData;
import unnamed.RoutePlanController;
import unnamed.UserManager;
import unnamed.DateUtils;
import unnamed.StringUtils;
import unnamed.TrackHeaderReader;
import unnamed.TrackPointUtils;
import unnamed.TrackEditItemClickListener;
import unnamed.TrackEditHandler;
import unnamed.TrackEditPointsCallback;
import unnamed.TrackEditDismissDialogTask;
import unnamed.TrackEditRefreshTask;
import unnamed.TrackEditDismissDelayTask;
import unnamed.TrackEditDismissDelayTaskB;
import unnamed.TrackEditShowDialogTask;

public class TrackEditActivity extends BaseActivity implements MapDataCallback, TextWatcher, View.OnClickListener
{

	@SuppressWarnings("unused")
	private final String TAG = TrackEditActivity.class.getSimpleName();
	private RoleMapView mapView;
	private RoutePlanController mapController;
	private LatLng startLatLng;
	private LatLng endLatLng;
	ImageView trackPointImage;
	private Button saveButton;
	private TextView trackLengthText;
	private ImageButton startButton;
	private ImageButton pathButton;
	private ImageButton endButton;
	private AutoCompleteTextView addressInput;
	ArrayAdapter<String> addressAdapter;
	/**
	 * Last suggestion list shown in the address box, kept so the item-click listener can map a
	 * chosen row back to its entry through getAddressSearchResult.
	 */
	private ItemListHolder addressSearchResult;
	private Handler handler;
	private RoutePlanningInfo routePlanningInfo;
	private LinearLayout backButton;
	private LinearLayout pathContainer;
	private ProgressDialog progressDialog;
	private SelfTrackPointEvent trackPointEvent = new SelfTrackPointEvent();
	private RelativeLayout mapContainer = null;
	private Button searchButton;
	private SelectExeRouteInfo selectedRouteInfo = null;
	/**
	 * Read from RESPOND_FLAG_KEY; when true, saving skips the description screen and saveRoute
	 * returns the route to the caller with setResult.
	 */
	private boolean isRespond = false;
	public static String RESPOND_FLAG_KEY="TrackEditActivity.respondflag";

	// Accessors used by the listeners and tasks of this screen
	public static ItemListHolder getAddressSearchResult(TrackEditActivity activity)
	{
		return activity.addressSearchResult;
	}

	public static void callDrawTrackPoints(TrackEditActivity activity, List list)
	{
		activity.drawTrackPoints(list);
	}

	public static RoutePlanController getMapController(TrackEditActivity activity)
	{
		return activity.mapController;
	}

	public static ProgressDialog getProgressDialog(TrackEditActivity activity)
	{
		return activity.progressDialog;
	}

	public static void callSaveRoute(TrackEditActivity activity)
	{
		activity.saveRoute();
	}

	public static void callDrawStoredPoints(TrackEditActivity activity)
	{
		activity.drawStoredPoints();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_edit);
		isRespond = getIntent().getBooleanExtra(RESPOND_FLAG_KEY, false);
		initViews();
	}

	/**
	 * 初始化界面
	 */
	private void initViews()
	{
		addressInput = (AutoCompleteTextView) findViewById(R.id.textAddressDetail);
		trackLengthText = (TextView) findViewById(R.id.track_length);
		addressInput.addTextChangedListener(this);
		addressInput.setOnItemClickListener(new TrackEditItemClickListener(this));

		saveButton = (Button) findViewById(R.id.track_map_save);
		saveButton.setOnClickListener(this);

		trackPointImage = (ImageView) findViewById(R.id.track_point);
		Bundle bundle = getIntent().getExtras();
		// The point lists start empty on every creation, before loadEditRoute copies any passed-in
		// points into them.
		trackPointEvent.selfPointList.clear();
		trackPointEvent.wayPointList.clear();
		if (bundle != null)
		{
			String srcName = bundle.getString("name");
			if (!TextUtils.isEmpty(srcName))
			{
				// Tags 23 to 25 only set the tag; 26 also reads the route info and shows its
				// stored distance, and any other name leaves the tag as SelfTrackPointEvent sets
				// it.
				if (srcName.compareTo("23") == 0)
				{
					trackPointEvent.tag = 23;
				}
				else if (srcName.compareTo("24") == 0)
				{
					trackPointEvent.tag = 24;
				}
				else if (srcName.compareTo("25") == 0)
				{
					trackPointEvent.tag = 25;

				}
				else if (srcName.compareTo("26") == 0)
				{
					trackPointEvent.tag = 26;
					routePlanningInfo = (RoutePlanningInfo) getIntent().getSerializableExtra("edit_route_planning");
					if (routePlanningInfo != null)
						trackLengthText.setText(StringUtils.formatNumber(routePlanningInfo.getDistance(),"###.##") + "km");
				}
			}
		}

		// Tag 26 reuses the shared map view, while other tags get a new one from createMapView;
		// releaseMap destroys only the new one, so the shared one survives for other screens.
		if (trackPointEvent.tag == 26)
		{
			mapView = LocationHelper.getOrCreateInstance().getMapView(this);
		}
		else
		{
			mapView = LocationHelper.getOrCreateInstance().createMapView(this, true);
		}

		mapView.clearOverlays();
		mapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mapContainer = (RelativeLayout) findViewById(R.id.mapView_id);
		mapContainer.removeAllViews();
		mapContainer.addView(mapView);

		startButton = (ImageButton) findViewById(R.id.track_start);
		startButton.setOnClickListener(this);
		pathButton = (ImageButton) findViewById(R.id.track_path);
		pathButton.setOnClickListener(this);
		endButton = (ImageButton) findViewById(R.id.track_end);
		endButton.setOnClickListener(this);
		// This activity is the controller's listener, so planning results arrive in
		// onLevelChanged, onIconLoaded, onPositionChanged and onItemSelected.
		mapController = new RoutePlanController(this, mapView.getMapView());
		mapController.setColor(MapUtils.colorDarkGreen);
		mapController.setListener(this);
		mapController.initSuggestion();
		mapController.enableProgressDialog();
		mapController.initGeoCoder();
		mapController.bindMarkerClick();
		mapController.requestSnapshot();
		backButton = (LinearLayout) findViewById(R.id.title_with_text_btn_back);
		backButton.setOnClickListener(this);

		searchButton = (Button) findViewById(R.id.title_with_text_btn_search);
		searchButton.setOnClickListener(this);

		pathContainer = (LinearLayout) findViewById(R.id.track_path_container);

		handler = new TrackEditHandler(this);
		// Runs last because loading needs mapController and, for the file path, routePlanningInfo,
		// both set above.
		if (trackPointEvent.tag == 26)
		{
			loadEditRoute();
		}
	}

	/**
	 * 加载路线文件
	 */
	private void loadRouteFile(String filePath)
	{
		if (!TextUtils.isEmpty(filePath))
		{
			TrackPointUtils.loadTrackPoints(filePath, new TrackEditPointsCallback(this));
		}
	}

	/**
	 * Converts each GPS point to map coordinates and adds every point to the polyline; points with
	 * a type above zero also become markers. A point of type zero that fills the buffer to 5000
	 * flushes it as one polyline, so 12000 such points draw as 5000, 5000 and then 2000 in the
	 * final addPolyline.
	 */
	private void drawTrackPoints(final List<TrackPoint> pPoints)
	{
		if (pPoints == null || pPoints.isEmpty())
		{
			return;
		}
		if (mapView != null)
		{
			List<LatLng> wayPoints = new ArrayList<LatLng>();
			List<LatLng> polyPoints = new ArrayList<LatLng>();
			mapController.clearRoute();
			for (TrackPoint item : pPoints)
			{
				LatLng point = MapUtils.convertFromGps(item.getLatitude(), item.getLongitude());
				polyPoints.add(point);
				if (item.getType() > 0)
				{
					wayPoints.add(point);
				}
				else
				{
					if (polyPoints.size() >= 5000)
					{
						mapController.addPolyline(polyPoints);
						polyPoints.clear();
					}
				}
			}

			mapController.addPolyline(polyPoints);

			// With no typed points, the first and last track points become the endpoints; a single
			// point gives no markers.
			if (wayPoints.size() == 0 && pPoints.size() >= 2)
			{
				TrackPoint item = pPoints.get(0);
				if (item != null)
				{
					wayPoints.add(MapUtils.convertFromGps(item.getLatitude(), item.getLongitude()));
				}

				item = pPoints.get(pPoints.size() - 1);
				if (item != null)
				{
					wayPoints.add(MapUtils.convertFromGps(item.getLatitude(), item.getLongitude()));
				}
			}

			// The first marker is the start and the last the end, and the view zooms to those two;
			// with 4 markers, indices 1 and 2 become waypoints.
			if (wayPoints.size() >= 2)
			{
				mapController.setFromPoint(wayPoints.get(0));
				mapController.setToPoint(wayPoints.get(wayPoints.size() - 1));

				mapController.zoomToBounds(wayPoints.get(0), wayPoints.get(wayPoints.size() - 1));

				for (int i = 1; i < wayPoints.size() - 1; i++)
				{
					mapController.addWaypoint(wayPoints.get(i));
				}
			}

		}

		// Closes the loading dialog shown by loadEditRoute once the file's points are drawn.
		if (progressDialog != null)
			progressDialog.dismiss();

	}

	private void loadEditRoute()
	{
		Intent intent = getIntent();
		// Points handed over by TrackDetailActivity are used before the route file; with them the
		// dismiss and refresh tasks run on two new threads, and without them the file is read
		// through TrackEditPointsCallback.
		SelfTrackPointEvent item = (SelfTrackPointEvent) intent.getSerializableExtra("TrackDetailActivity");
		progressDialog = ProgressDialog.show(this, "提示", "努力加载中，请等待…");
		if (item != null)
		{
			trackPointEvent.selfPointList.addAll(item.selfPointList);
			trackPointEvent.wayPointList.addAll(item.wayPointList);
			new Thread(new TrackEditDismissDialogTask(this)).start();
			new Thread(new TrackEditRefreshTask(this)).start();
		}
		else
		{
			// Same folder-plus-tag file layout that saveTrackFile writes and TrackDetailActivity
			// reads.
			String fileName = routePlanningInfo.getPath() + File.separator + routePlanningInfo.getTag();
			loadRouteFile(fileName);
		}
	}

	/**
	 * Draws wayPointList as polylines in chunks of 5000 points, and uses selfPointList for the
	 * markers: its first entry is the start, its last the end, and every entry in between a
	 * waypoint.
	 */
	private void drawStoredPoints()
	{
		List<LatLng> polyPoints = new ArrayList<LatLng>();
		List<LatLng> wayPoints = new ArrayList<LatLng>();
		mapController.clearRoute();
		for (LatLngData item : trackPointEvent.selfPointList)
		{
			polyPoints.add(MapUtils.convertFromGps(item.getLat(), item.getLng()));
		}

		for (LatLngData item : trackPointEvent.wayPointList)
		{
			wayPoints.add(MapUtils.convertFromGps(item.getLat(), item.getLng()));
			if (wayPoints.size() >= 5000)
			{
				mapController.addPolyline(wayPoints);
				wayPoints.clear();
			}
		}

		mapController.addPolyline(wayPoints);

		if (polyPoints.size() >= 2)
		{
			mapController.setFromPoint(polyPoints.get(0));
			mapController.setToPoint(polyPoints.get(polyPoints.size() - 1));
			mapController.zoomToBounds(polyPoints.get(0), polyPoints.get(polyPoints.size() - 1));

			for (int i = 1; i < polyPoints.size() - 1; i++)
			{
				mapController.addWaypoint(polyPoints.get(i));
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.track_map_save:
			{
				// Saving starts only when the controller reports valid endpoints; saveRoute checks
				// them again.
				if (mapController.checkEndpoints())
				{
					submitRoute();
				}
			}
			break;
			case R.id.track_start:
			{
				markStartPoint();
			}
			break;
			case R.id.track_path:
			{
				markPathPoint();
			}
			break;
			case R.id.track_end:
			{
				markEndPoint();
			}
			break;
			case R.id.title_with_text_btn_back:
			{
				releaseMap();
				onBackPressed();
			}
			break;
		}
	}

	private void submitRoute()
	{
		// With the respond flag the route is saved at once; otherwise the description screen opens
		// with the current distance in km, and its result comes back under request code 0x1005.
		if(isRespond)
		{
			saveRouteInBackground();
		}
		else
		{
			SelectExeRouteInfo currentRoute = new SelectExeRouteInfo();
			ExerciseRoute exerRoute = new ExerciseRoute();
			exerRoute.setDistance(trackPointEvent.distance);
			currentRoute.setRouteInfo(exerRoute);
			Intent createDesp = new Intent(this, CeateCyclingDespActivity.class);
			createDesp.putExtra("quest_respond_flag", 1);
			createDesp.putExtra("intent_data", currentRoute);
			startActivityForResult(createDesp, 0x1005);
		}
	}
	
	private void saveRouteInBackground()
	{
		progressDialog = ProgressDialog.show(this, "提示", "努力保存路线，请等待...");
		// The snapshot requested here is read back in saveRoute through getSnapshot and written as
		// the route's PNG.
		mapController.takeSnapshot();
		new Thread(new TrackEditDismissDelayTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Only an OK result for request 0x1005 that carries data saves; a cancel leaves the screen
		// open with nothing saved. selectedRouteInfo later supplies the name, points, level and
		// description.
		if (0x1005 == requestCode && resultCode == RESULT_OK && intent != null)
		{
			selectedRouteInfo = (SelectExeRouteInfo) intent.getSerializableExtra("intent_data");
			if (selectedRouteInfo != null)
			{
				progressDialog = ProgressDialog.show(this, "提示", "努力保存路线，请等待...");
				mapController.takeSnapshot();
				new Thread(new TrackEditDismissDelayTaskB(this)).start();
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	private void markStartPoint()
	{
		// Start, via and end points are all taken from the map centre; a false return from the
		// controller is reported through showMessage.
		startLatLng = mapView.getCenter();
		if (!mapController.setFromAndPlan(startLatLng))
		{
			showMessage("请求出错了...");
		}
	}

	private void markPathPoint()
	{
		LatLng wayPointLatLng = mapView.getCenter();
		if (!mapController.addWaypointAndPlan(wayPointLatLng))
		{
			showMessage("请求出错了...");
		}
	}

	private void markEndPoint()
	{
		endLatLng = mapView.getCenter();
		if (!mapController.setToAndPlan(endLatLng))
		{
			showMessage("请求出错了...");
		}
	}

	/**
	 * Saves nothing and stays open when endpoints are invalid or the planned route has no points.
	 * Route points are converted back with toOriginalCoordinate before being stored, so the lists
	 * hold the same coordinate form the drawing methods convert from.
	 */
	private void saveRoute()
	{
		if (!mapController.checkEndpoints())
			return;
		List<LatLng> routePoints = mapController.getRoutePoints();
		if (routePoints == null || routePoints.isEmpty())
			return;
		if (trackPointEvent.tag == 23 || trackPointEvent.tag == 24 || trackPointEvent.tag == 25 || trackPointEvent.tag == 26)
		{
			trackPointEvent.selfPointList.clear();
			trackPointEvent.wayPointList.clear();
			LatLng gpsPoint;
			for (LatLng item : routePoints)
			{
				gpsPoint = MapUtils.toOriginalCoordinate(item);
				LatLngData latlng = new LatLngData(gpsPoint.latitude, gpsPoint.longitude);
				trackPointEvent.selfPointList.add(latlng);
			}

			List<LatLng> wayPoints = mapController.buildPathPoints();
			for (LatLng item : wayPoints)
			{
				gpsPoint = MapUtils.toOriginalCoordinate(item);
				LatLngData latlng = new LatLngData(gpsPoint.latitude, gpsPoint.longitude);
				trackPointEvent.wayPointList.add(latlng);
			}

			RoutePlanningInfo routePlan = null;
			if (trackPointEvent.tag == 26 && routePlanningInfo != null)
			{
				// An edited route deletes its old folder and keeps its tag and path, so the new
				// track file and snapshot are written to the same place; distance goes from metres
				// to km, e.g. 12345 m becomes 12.345.
				FileUtils.deleteFile(routePlanningInfo.getPath());
				routePlan = routePlanningInfo;
				routePlan.setDistance(mapController.getDistance() / 1000f);

			}
			else
			{
				routePlan = new RoutePlanningInfo();
				Date date = new Date();
				// A new route uses the current time in milliseconds as its tag and folder name,
				// and a yyyyMMddHHmmss timestamp as its default name until a description overrides
				// it.
				routePlan.setTag(date.getTime());
				routePlan.setPath(FileUtils.getTrackInfoPath() + File.separator + routePlan.getTag());
				String formatedDate = DateUtils.format(date, "yyyyMMddHHmmss");
				routePlan.setRouteName(formatedDate);
				formatedDate = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss");
				routePlan.setTime(formatedDate);
				routePlan.setDistance(mapController.getDistance() / 1000f);
				
				if(selectedRouteInfo!=null)
				{
					ExerciseRoute inputRoute = selectedRouteInfo.getRouteInfo();
					if (inputRoute != null)
					{
						routePlan.setRouteName(StringUtils.nullToEmpty(inputRoute.getRouteName()));
						routePlan.setStartPoint(StringUtils.nullToEmpty(inputRoute.getStartPoint()));
						routePlan.setEndPoint(StringUtils.nullToEmpty(inputRoute.getEndPoint()));
						routePlan.setLevel(inputRoute.getLevel());
						routePlan.setDescriptions(StringUtils.nullToEmpty(inputRoute.getDescriptions()));
						UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
						if(userInfo!=null)
						{
							routePlan.setUserName(userInfo.getNickName());
						}
					}
				}
				
			}

			RequestSender exerciseDataStore = new DataHelperImpl();
			if (trackPointEvent.selfPointList.size() > 0)
			{
				int ret = exerciseDataStore.getRoutePlanningDelegate().saveRoutePlan(routePlan);
				// A return value of 0 counts as stored, and only then are the track file and
				// snapshot written; the event is posted and the screen closes either way.
				if (ret == 0)
				{
					saveTrackFile(routePlan.getTag(), trackPointEvent.wayPointList);
					saveBitmap(mapController.getSnapshot(), routePlan.getPath() + File.separator + routePlan.getTag() + ".png");
				}
			}

			trackPointEvent.routePlanInfo = routePlan;
			// Carries the saved route info with the point lists; TrackDetailActivity's
			// onEventMainThread takes this event type.
			EventBus.getDefault().post(trackPointEvent);
			releaseMap();
			if(isRespond)
			{
				Intent response = new Intent();
				// Returns the route to the caller under "intent_data", the key onActivityResult
				// here also reads.
				response.putExtra("intent_data", routePlan);
				setResult(RESULT_OK, response);
			}
			finish();
		}
		else
		{
			// Tags outside 23 to 26 close the screen without saving.
			finish();
		}
	}

	private void saveTrackFile(long fileName, List<LatLngData> pPoints)
	{
		// Creates the folder named by the route tag and writes a file of the same name inside it;
		// only latitude and longitude are set on each TrackPoint.
		String folderPath = FileUtils.getTrackInfoPath() + File.separator + fileName;
		FileUtils.createDirectory(folderPath);
		try
		{
			TrackHeaderReader reader = new TrackHeaderReader();
			reader.open(folderPath + File.separator + fileName);
			List<Object> trackPointList = new ArrayList<Object>(pPoints.size());
			trackPointList.clear();
			TrackPoint trackPoint;
			for (LatLngData item : pPoints)
			{
				trackPoint = new TrackPoint();
				trackPoint.setLatitude(item.getLat());
				trackPoint.setLongitude(item.getLng());
				trackPointList.add(trackPoint);
			}
			reader.writePoints(trackPointList);
			reader.close();
		}
		catch (IOException e)
		{
			// IO and parse errors are printed and swallowed, so saveRoute goes on to write the
			// snapshot and post the event.
			e.printStackTrace();
		}
		catch (DocumentException e)
		{
			e.printStackTrace();
		}
	}

	private void saveBitmap(Bitmap bitmap, String path)
	{
		// A null snapshot writes no file.
		if (bitmap != null)
		{
			FileOutputStream out;
			try
			{
				out = new FileOutputStream(path);
				if (out != null)
				{
					Matrix m = new Matrix();
					Bitmap nbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
					// PNG is lossless, so the quality value of 100 has no effect on the output.
					nbmp.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				}
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause()
	{
		// Unlike TrackDetailActivity, the activity is paused before the map view here.
		super.onPause();
		mapView.onPause();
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
		// Only the controller is released here; the map view is detached or destroyed by
		// releaseMap on the back paths and after saving.
		mapController.release();
	}

	private void releaseMap()
	{
		// Only a map view this screen created is destroyed; the shared one used for tag 26 is just
		// detached.
		if (trackPointEvent.tag != 26)
			mapView.destroy();
		mapContainer.removeView(mapView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
        	releaseMap();
        	finish();       	
        }
        
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
	{

	}

	@SuppressLint("NewApi")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		String queryString = s.toString();
		// Clearing the box sends no request; each non-empty change asks for suggestions, which
		// come back through onItemSelected.
		if (queryString.isEmpty())
		{
			return;
		}
		mapController.requestSuggestion(queryString);
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void onItemSelected(ItemListHolder item)
	{
		showSearchResults(item);
	}

	/**
	 * Shows each suggestion's key in the drop-down and keeps the whole holder, so a chosen row can
	 * be looked up; a new adapter replaces the old one on each result.
	 */
	public void showSearchResults(ItemListHolder item)
	{
		List<String> strList = new ArrayList<String>();
		for (KeyValueItem addressItem : item.getItems())
		{
			strList.add(addressItem.key);
		}
		addressSearchResult = item;
		addressAdapter = new ArrayAdapter<String>(this, R.layout.address_search_list, strList);
		addressInput.setAdapter(addressAdapter);
		addressAdapter.notifyDataSetChanged();
	}

	protected void showMessage(final String message)
	{
		// 在主线程中执行
		if (!TextUtils.isEmpty(message))
		{
			runOnUiThread(new TrackEditShowDialogTask(this, message));
		}
	}

	@Override
	public void onLevelChanged(int level)
	{
		// The level is a distance in metres: 12345 sets trackPointEvent.distance to 12.345 km,
		// which submitRoute passes on.
		trackLengthText.setText(RoutePlanController.formatDistance(level) + "km");
		trackPointEvent.distance = level / 1000f;
	}

	@Override
	public void onIconLoaded(Bitmap bitmap)
	{
		// Message 0 is handled by TrackEditHandler on the thread the handler was created on.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onPositionChanged(LatLng latlng)
	{
		mapView.moveTo(latlng);
	}

	public void onEventMainThread(MarkerData marker)
	{
		// Shows a tapped marker's label through showMessage, so an empty label shows nothing.
		showMessage(marker.label);
	}
}
