/*
 * Shows one recorded ride: it fills a detail layout with text from a UserExerciseInfo and shows
 * the route either as a stored screenshot (HISTORY) or drawn on an embedded map (SAVE). The caller
 * builds the view with a ViewType, and that type stays fixed. setExerciseInfo then formats the
 * fields and calls loadRoute, which passes the track file path to TrackPointUtils together with a
 * CyclingDetailLoadCallback built on this view. The static access methods expose private fields
 * and showTrackPoints to code outside the class, such as the load and screenshot callbacks. Taps
 * on the route image, chart and data areas go to an optional DetailClickListener.
 */
package com.norbenex.client.business.settings.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.R;
import com.norbenex.client.business.settings.LineChartView;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.LocationHelper;
import unnamed.MapUtils;
import unnamed.RoutePlanController;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.BitmapUtils;
import unnamed.StringUtils;
import unnamed.CyclingDetailLoadCallback;
import unnamed.MoveMapRunnable;
import unnamed.CyclingScreenshotCallback;
import unnamed.TrackPointUtils;

public class CyclingDetailView extends LinearLayout implements View.OnClickListener {
	private static final String TAG = CyclingDetailView.class.getSimpleName();
	private TextView timeText;
	private TextView titleText;
	private TextView memberText;
	private TextView cityText;
	private TextView distanceText;
	private TextView durationText;
	private TextView avgSpeedText;
	private TextView upgradeDistanceText;
	private TextView downDistanceText;
	private TextView maxSpeedText;
	private TextView elevationText;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView noDistanceTip;
	private ImageView routeImage;
	private LineChartView chartView;
	private LinearLayout dataLayout;
	private LinearLayout chartLayout;
	private LinearLayout splitLayout;
	/**
	 * Starts true and is set true again by every loadRoute call; inside this class only
	 * accessSetLoading can make it false.
	 */
	private boolean loading = true;
	private DetailClickListener detailListener;
	private ViewType viewType;
	private RoleMapView mapView;
	private LinearLayout mapContainer;
	private List<Object> items = new ArrayList<Object>();
	private RoutePlanController routeDrawer;
	private Context context;
	
	private SnapshotListener snapshotListener;
	private List<TrackPoint> trackPoints;
	/**
	 * Stays null until showTrackPoints handles ten or more points; after that it holds the point
	 * farthest from the start.
	 */
	private LatLng lastPoint = null;
	
	/**
	 * These static accessors let other classes that are given this view read or write its private
	 * state; each works directly on the fields passed to it.
	 */
	public static Context accessContext(CyclingDetailView view) {
		return view.context;
	}
	
	/**
	 * Stores the same list reference and returns it, so the assignment can be used as an
	 * expression.
	 */
	public static List accessSetTrackPoints(CyclingDetailView view, List list) {
		view.trackPoints = list;
		return list;
	}
	
	public static boolean accessSetLoading(CyclingDetailView view, boolean loading) {
		view.loading = loading;
		return loading;
	}
	
	public static LineChartView accessChartView(CyclingDetailView view) {
		return view.chartView;
	}
	
	public static void accessShowTrackPoints(CyclingDetailView view, List list) {
		view.showTrackPoints(list);
	}
	
	public static LinearLayout accessChartLayout(CyclingDetailView view) {
		return view.chartLayout;
	}
	
	public static ViewType accessViewType(CyclingDetailView view) {
		return view.viewType;
	}
	
	public static RoleMapView accessMapView(CyclingDetailView view) {
		return view.mapView;
	}
	
	public static TextView accessNoDistanceTip(CyclingDetailView view) {
		return view.noDistanceTip;
	}
	
	public static LatLng accessLastPoint(CyclingDetailView view) {
		return view.lastPoint;
	}
	
	public static SnapshotListener accessSnapshotListener(CyclingDetailView view) {
		return view.snapshotListener;
	}
	
	/**
	 * The type decides once whether a map is created (SAVE) or the screenshot image is used
	 * (HISTORY).
	 */
	public CyclingDetailView(Context context, ViewType type) {
		super(context);
		initView(context, type);
	}
	
	public void setSnapshotListener(SnapshotListener listener) {
		this.snapshotListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		// All three ids get this view as their click listener in initView; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.cycling_route_img:
			onRouteImageClick();
			break;
			
		case R.id.chart_layout:
			onChartClick();
			break;
			
		case R.id.data_layout:
			onDataClick();
			break;
			
		default:
			break;
		}
	}
	
	private void onRouteImageClick() {
		if (detailListener != null) {
			detailListener.onRouteImageClick();
		}
	}
	
	private void onChartClick() {
		if (detailListener != null) {
			detailListener.onChartClick();
		}
	}
	
	private void onDataClick() {
		if (detailListener != null) {
			detailListener.onDataClick();
		}
	}
	
	public void setDetailListener(DetailClickListener detailListener) {
		this.detailListener = detailListener;
	}

	private void initView(Context context, ViewType type) {
		this.context = context;
		this.viewType = type;
		// Inflated with no parent and then added to this LinearLayout, so the XML root's layout_*
		// attributes are not applied.
		View historyDetailView = LayoutInflater.from(context).inflate(R.layout.history_data_detail_view, null);
		
		// 骑行轨迹曲线图
		chartLayout = (LinearLayout) historyDetailView.findViewById(R.id.chart_layout);
		noDistanceTip = (TextView) historyDetailView.findViewById(R.id.no_distance_tip);
		
		chartView = new LineChartView(context);
		LayoutParams chartLayoutParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The context must be an Activity, or these casts throw ClassCastException.
		chartLayoutParams.topMargin = BitmapUtils.getInstance((android.app.Activity) context).dpToPx(2);
		chartLayoutParams.leftMargin = BitmapUtils.getInstance((android.app.Activity) context).dpToPx(2);
		chartView.setLayoutParams(chartLayoutParams);
		
		// 运动数据
		dataLayout = (LinearLayout) historyDetailView.findViewById(R.id.data_layout);
		timeText = (TextView) historyDetailView.findViewById(R.id.history_data_time);
		titleText = (TextView) historyDetailView.findViewById(R.id.history_data_title);
		memberText = (TextView) historyDetailView.findViewById(R.id.history_data_member);
		cityText = (TextView) historyDetailView.findViewById(R.id.history_data_city);
		distanceText = (TextView) historyDetailView.findViewById(R.id.history_data_distance);
		durationText = (TextView) historyDetailView.findViewById(R.id.history_data_duriation);
		avgSpeedText = (TextView) historyDetailView.findViewById(R.id.history_data_avg_speed);
		upgradeDistanceText = (TextView) historyDetailView.findViewById(R.id.history_data_upgrade_distance);
		downDistanceText = (TextView) historyDetailView.findViewById(R.id.history_data_down_distance);
		maxSpeedText = (TextView) historyDetailView.findViewById(R.id.history_data_max_speed);
		elevationText = (TextView) historyDetailView.findViewById(R.id.history_data_ele);
		startTimeText = (TextView) historyDetailView.findViewById(R.id.history_data_start_time);
		endTimeText = (TextView) historyDetailView.findViewById(R.id.history_data_end_time);
		
		routeImage = (ImageView) historyDetailView.findViewById(R.id.cycling_route_img);
		splitLayout = (LinearLayout) historyDetailView.findViewById(R.id.split_layout);
		mapContainer = (LinearLayout) historyDetailView.findViewById(R.id.mapViewContainer);
		
		// mapView and routeDrawer are created only for SAVE; in HISTORY they stay null, and
		// takeSnapshot checks for that.
		if (type == ViewType.HISTORY) {
			this.mapContainer.setVisibility(View.GONE);
			this.routeImage.setVisibility(View.VISIBLE);
		} else if (type == ViewType.SAVE) {
			this.routeImage.setVisibility(View.GONE);
			this.mapContainer.setVisibility(View.VISIBLE);
			mapView = LocationHelper.getOrCreateInstance().createMapView(this.context, false);
			mapContainer.addView(mapView);
			mapView.lockMapGestures();
			// The route drawer draws on the same underlying map that was just added and locked.
			routeDrawer = new RoutePlanController(this.context, mapView.getMapView());
		}
		
		// The chart is created in code and put into the inflated chart area before the whole
		// layout is attached.
		this.chartLayout.addView(chartView);
		this.addView(historyDetailView);
		
		this.routeImage.setOnClickListener(this);
		this.chartLayout.setOnClickListener(this);
		this.dataLayout.setOnClickListener(this);
	}
	
	public boolean isLoading() {
		return this.loading;
	}
	
	public List<TrackPoint> getTrackPoints() {
		return trackPoints;
	}
	
	/**
	 * A null argument returns early and leaves every field and the loading flag unchanged.
	 */
	public void setExerciseInfo(final UserExerciseInfo exerciseInfo) {
		if (exerciseInfo == null) {
			return;
		}
		
		Date startDate = DateUtils.parse(exerciseInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
		Date endDate = DateUtils.parse(exerciseInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
		
		// The header date comes from the end time, not the start time.
		timeText.setText(StringUtils.formatDate(endDate));
		titleText.setText(teamNameText(exerciseInfo));
		memberText.setText(memberCountText(exerciseInfo));
		
		// Solo rides (type 0) hide the team name and member count; INVISIBLE keeps their space in
		// the layout.
		if (exerciseInfo.getType() == 0) {
			this.titleText.setVisibility(View.INVISIBLE);
			this.memberText.setVisibility(View.INVISIBLE);
		} else {
			this.titleText.setVisibility(View.VISIBLE);
			this.memberText.setVisibility(View.VISIBLE);
		}
		
		cityText.setText(exerciseInfo.getCity());
		distanceText.setText(StringUtils.formatNumber(exerciseInfo.getDistance(), "###.##"));
		durationText.setText(StringUtils.formatDuration(exerciseInfo.getDuration()));
		avgSpeedText.setText(StringUtils.formatNumber((double) exerciseInfo.getAvgSpeed(), "###.##"));
		upgradeDistanceText.setText(StringUtils.formatNumber(exerciseInfo.getUpgradeDistance(), "###.##"));
		downDistanceText.setText(StringUtils.formatNumber(exerciseInfo.getDowngradeDistance(), "###.##"));
		maxSpeedText.setText(StringUtils.formatNumber((double) exerciseInfo.getMaxSpeed(), "###.##"));
		elevationText.setText(StringUtils.formatNumber(exerciseInfo.getMaxElevation(), "###.##"));
		
		// If the ride crosses midnight, the calendar days differ, so the start time shows month
		// and day plus time; the end time always shows only HH:mm.
		String pattern = "HH:mm";
		if (startDate != null) {
			String startDateStr = DateUtils.format(startDate, "yyyy-MM-dd");
			String endDateStr = DateUtils.format(endDate, "yyyy-MM-dd");
			if (!startDateStr.equals(endDateStr)) {
				pattern = "MM-dd  HH:mm";
			}
		}
		startTimeText.setText(DateUtils.format(startDate, pattern));
		endTimeText.setText(DateUtils.format(endDate, "HH:mm"));
		
		if (exerciseInfo.getType() == 1) {
			// 0 is View.VISIBLE; only type 1 shows the split area, and other types keep whatever
			// the layout sets.
			this.splitLayout.setVisibility(0);
		}
		
		loadRoute(exerciseInfo);
		Logger.debug(TAG, "mType:" + this.viewType);
		// In HISTORY the saved screenshot file replaces the route image; if decoding gives null,
		// the current image stays.
		if (this.viewType == ViewType.HISTORY) {
			if (!StringUtils.isEmpty(exerciseInfo.getScreenShotImgPath())) {
				Bitmap bitmap = BitmapFactory.decodeFile(exerciseInfo.getScreenShotImgPath());
				if (bitmap != null) {
					this.routeImage.setImageBitmap(bitmap);
				}
			}
		}
	}
	
	/**
	 * For any type other than 0 the info must be a UserTeamExerciseInfo, or the cast throws; for
	 * example, 5 members gives "(5人)".
	 */
	private String memberCountText(UserExerciseInfo exerciseInfo) {
		String result = "";
		if (exerciseInfo.getType() == 0) {
			return result;
		}
		
		UserTeamExerciseInfo teamExerciseInfo = (UserTeamExerciseInfo) exerciseInfo;
		result = "(" + teamExerciseInfo.getTotalMember() + "人)";
		return result;
	}
	
	/**
	 * Same cast rule as memberCountText; the team name is passed to truncate with a limit of 10.
	 */
	private String teamNameText(UserExerciseInfo exerciseInfo) {
		String result = "";
		if (exerciseInfo.getType() == 0) {
			return result;
		}
		
		UserTeamExerciseInfo teamExerciseInfo = (UserTeamExerciseInfo) exerciseInfo;
		result = StringUtils.truncate(teamExerciseInfo.getTeamName(), 10);
		return result;
	}
	
	private void loadRoute(UserExerciseInfo exerciseInfo) {
		Logger.debug(TAG, "path:" + exerciseInfo.getPath());
		// Set before any loading starts, so isLoading reports true until something outside the
		// class clears it.
		this.loading = true;
		if (viewType == ViewType.SAVE) {
			if (mapView != null) {
				// Both coordinates must be non-zero, so a stored point with an exact 0.0 latitude
				// or longitude is not used for centering.
				if (exerciseInfo.getLatitude() != 0.0 && exerciseInfo.getLongitude() != 0.0) {
					LatLng locationPoint = new LatLng(exerciseInfo.getLatitude(), exerciseInfo.getLongitude());
					mapView.moveTo(locationPoint);
				}
			}
		}
		// With no path, no track file is loaded and the chart is swapped for the no-distance tip.
		if (TextUtils.isEmpty(exerciseInfo.getPath())) {
			chartView.setVisibility(View.GONE);
			noDistanceTip.setVisibility(View.VISIBLE);
		} else {
			// 加载轨迹点
			String filepath = exerciseInfo.getPath() + "/" + exerciseInfo.getName();
			TrackPointUtils.loadTrackPoints(filepath, new CyclingDetailLoadCallback(this, exerciseInfo));
		}
	}
	
	/**
	 * Null or empty lists draw nothing and leave lastPoint unchanged.
	 */
	private void showTrackPoints(List<TrackPoint> trackPoints) {
		if (trackPoints == null || trackPoints.isEmpty()) {
			return;
		}
		
		// Short tracks only center the map: 7 points give index 3, and 4 points give index 1. No
		// route or markers are drawn.
		if (trackPoints.size() < 10) {
			int index = (trackPoints.size() - 1) / 2;
			TrackPoint tp = trackPoints.get(index);
			LatLng middleTrackPoint = MapUtils.convertFromGps(tp.getLatitude(), tp.getLongitude());
			mapView.moveTo(middleTrackPoint);
		} else {
			TrackPoint startTrackPoint = trackPoints.get(0);
			// 地图显示的起点坐标
			LatLng startPoint = MapUtils.convertFromGps(startTrackPoint.getLatitude(), startTrackPoint.getLongitude());

			TrackPoint lastTrackPoint = trackPoints.get(trackPoints.size() - 1);
			// 地图显示的终点坐标
			LatLng lastPoint = MapUtils.convertFromGps(lastTrackPoint.getLatitude(), lastTrackPoint.getLongitude());
			// The final point is the first candidate; level starts as its distance from the start,
			// so only points strictly farther replace it.
			this.lastPoint = lastPoint;

			// 计算起点到终点的距离
			float level = MapUtils.haversineDistance(startPoint.latitude, startPoint.longitude, lastPoint.latitude,
					lastPoint.longitude);
			// 根据轨迹点个数计算采样间隔
			int augend = MapUtils.distanceToLevel(trackPoints.size());
			// Each loop step moves the index by augend + 1. For example, augend 2 over 10 points
			// visits 0, 3, 6, 9, and the last point is sampled only when the stride divides size
			// minus one.
			int index = 0;
			List<LatLng> routePoints = new ArrayList<LatLng>(1000);
			do 
			{
				TrackPoint currentTrackPoint = trackPoints.get(index);
				index += augend + 1;
				// 转换为地图上的坐标点
				LatLng nextPoint = MapUtils.convertFromGps(currentTrackPoint.getLatitude(), currentTrackPoint.getLongitude());
				routePoints.add(nextPoint);
				// Points go to drawRoute in batches of at most 1000, and the list is cleared after
				// each batch.
				if (routePoints.size() >= 1000) {
					// 显示轨迹
					routeDrawer.drawRoute(routePoints);
					// 清空坐标点
					routePoints.clear();
				}
				
				// 记录离起点最远的点
				float tmp = MapUtils.haversineDistance(startPoint.latitude, startPoint.longitude, nextPoint.latitude, nextPoint.longitude);
				// Strict comparison, so on equal distances the earlier point is kept.
				if (tmp > level) {
					this.lastPoint = nextPoint;
					level = tmp;
				}
			} 
			while (index < trackPoints.size());
			
			// 显示剩余坐标点
			routeDrawer.drawRoute(routePoints);
			
			// 绘制起始点
			routeDrawer.setFromPoint(startPoint);
			// The end marker uses the actual final track point; the farthest point stays in
			// this.lastPoint, which accessLastPoint exposes.
			routeDrawer.setToPoint(lastPoint);
			// Posted through cityText so MoveMapRunnable runs on the UI thread 500 ms later, after
			// the route has been drawn.
			cityText.postDelayed(new MoveMapRunnable(this, startPoint), 500);
		}
	}
	
	/**
	 * Does nothing in HISTORY, where mapView is null; the snapshot result goes to a
	 * CyclingScreenshotCallback built on this view.
	 */
	public void takeSnapshot() {
		if (this.mapView != null) {
			this.mapView.getMapView().getMap().snapshot(new CyclingScreenshotCallback(this));
		}
	}
	
	/**
	 * Receives the path of a saved map snapshot.
	 */
	public interface SnapshotListener {
		void onSnapshotSaved(String file);
	}
	
	/**
	 * SAVE embeds a live map; HISTORY shows a stored route image.
	 */
	public enum ViewType {
		SAVE, HISTORY
	}
	
	/**
	 * The click handlers forward to this listener only when one is set.
	 */
	public static interface DetailClickListener {
		void onRouteImageClick();
		void onDataClick();
		void onChartClick();
	}
}
