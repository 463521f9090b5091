/*
 * Shows the summary screen for a completed ride. It has an editable title that defaults to the
 * current date, a text summary built from the SportStatic passed in the arguments, and a map of
 * the recorded track read from a file. onCreate reads the arguments. onCreateView inflates the
 * layout only when no cached view exists; it then fills the text and asks TrackPointUtils to load
 * the track, whose callback returns through handleTrackPoints into drawTrackPoints. getTitleText
 * and getContentText return the shown values, or the generated defaults when a field is empty.
 */
package com.norbenex.client.business.sport;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.TrackPoint;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.LocationHelper;
import unnamed.MapUtils;
import unnamed.IntValueHolder;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.MapTrackCallback;
import unnamed.TrackPointUtils;

/**
 * 保存骑行记录
 */
public class SaveRecordByMapFragment extends BaseFragment implements View.OnClickListener {

	private static final  String	logTag = SaveRecordByMapFragment.class.getSimpleName();
	private View					 rootView;
	private LinearLayout			 mapContainer;
	private RoleMapView				  mapView;
	private EditText				  titleEdit;
	private TextView				    contentView;
	private ImageButton			     expandButton;
	private LinearLayout			  recordLayout;
	private ImageButton				   navButton;
	/**
	 * True while the map is enlarged and the record text panel is hidden; toggleMap flips it
	 * together with the button image.
	 */
	private boolean				       expanded = false;
	private SportStatic				   sportStatic;
	/**
	 * Holds the points of the last accepted draw; drawTrackPoints clears and refills it each time.
	 */
	private List<Object>			  trackPoints = new ArrayList<Object>();
	/**
	 * defaultContent stays null when no SportStatic was passed, so getContentText then returns
	 * null for an empty field.
	 */
	private String				 defaultContent, filePath, fileName;
	private String				 	  defaultTitle;
	
	/**
	 * 供轨迹加载回调使用
	 */
	public static void handleTrackPoints(SaveRecordByMapFragment fragment, List list) {
		// Gives the track-loading callback access to the private drawTrackPoints; the raw list is
		// cast element by element to TrackPoint there, so any other element type throws
		// ClassCastException.
		fragment.drawTrackPoints(list);
	}
	
	@Override
	public void onAttach(Activity activity) {
		Logger.debug(logTag, "onAttach");
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		// Each value is read separately; without an arguments Bundle all three stay null, which
		// leaves the summary text empty and skips the track load.
		sportStatic = getArguments() != null ? (SportStatic) getArguments().getSerializable("SportStatic") : null;
		filePath     = getArguments() != null ? getArguments().getString("FilePath") : null;
		fileName	 = getArguments() != null ? getArguments().getString("FileName") : null;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initViews runs only when the base class has no cached view, so a reused view keeps its
		// text and map state.
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.fragment_save_record_by_map);
			initViews();
		}
		return rootView;
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		Logger.debug(logTag, "onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_expanded_map:
			toggleMap();
			break;
		// Posts an IntValueHolder holding 0 on the default EventBus; this class does not handle it
		// itself.
		case R.id.btn_iv_nap:
			IntValueHolder holder = new IntValueHolder(0);
			EventBus.getDefault().post(holder);
			break;
		default:
			break;
		}
	}
	
	private void initViews() {
		mapContainer  = (LinearLayout) rootView.findViewById(R.id.mapViewContainer);
		titleEdit	  = (EditText)	   rootView.findViewById(R.id.cycling_record_title);
		contentView	  = (TextView)	   rootView.findViewById(R.id.cycling_record_content);
		recordLayout  = (LinearLayout) rootView.findViewById(R.id.cycling_record_layout);
		expandButton  = (ImageButton)  rootView.findViewById(R.id.btn_expanded_map);
		navButton	  = (ImageButton)  rootView.findViewById(R.id.btn_iv_nap);
		// The map view comes from the LocationHelper singleton and is added to the container in
		// code rather than declared in the layout.
		mapView		  = LocationHelper.getOrCreateInstance().createMapView(getActivity(), false);
		mapContainer.addView(mapView);
		expandButton.setOnClickListener(this);
		navButton.setOnClickListener(this);
		// The text is filled before the track load starts, so the summary appears even when no
		// file is given or the track is empty.
		fillRecordText();
		loadTrackFile();
	}
	
	
	private void fillRecordText() {
		Date date = new Date();
		// Uses today's date, not the ride's, formatted as yyyy-MM-dd, with the fixed suffix after
		// it.
		defaultTitle   = DateUtils.format(date, "yyyy-MM-dd") + "的骑行";
		titleEdit.setText(defaultTitle);
		if (sportStatic != null) {
			double distance 	= sportStatic.getRidingDistance();
			long   timeTick 	= sportStatic.getRidingTime();
			String ridingUse	= "km";
			// The number is formatted with the pattern ###.## and the unit is appended with no
			// space; the speeds below are built the same way.
			String distanceText = StringUtils.formatNumber((float) distance, "###.##") + ridingUse;
			String timeText		= StringUtils.formatDuration(timeTick);
			String maxSpeedUse  = "km/h";
			String avgSpeedUse  = "km/h";
			String spdMaxText	= StringUtils.formatNumber(sportStatic.getMaxSpeed(), "###.##") + maxSpeedUse;
			String spdAvgText   = StringUtils.formatNumber(sportStatic.getAverageSpeed(), "###.##") + avgSpeedUse;
			StringBuffer contentBuffer = new StringBuffer();
			// Puts date and time, distance, duration, top speed and average speed into one
			// sentence, which becomes defaultContent.
			contentBuffer.append("我于").append(DateUtils.format(date, "MM月dd日 a HH:mm"))
						.append("完成了骑行，").append("骑行距离" + distanceText)
						.append("骑行时长" + timeText + "，")
						.append("最高速度" + spdMaxText + "，").append("平均速度" + spdAvgText);
			defaultContent = contentBuffer.toString();
			contentView.setText(defaultContent);
		}
	}
	
	/**
	 * 地图展开/折叠
	 */
	private void toggleMap() {
		// Collapsing shows the record panel again, and expanding hides it with GONE so the map can
		// use the freed space.
		if (expanded) {
			expandButton.setImageResource(R.drawable.map_expanded);
			recordLayout.setVisibility(View.VISIBLE);
			expanded = false;
		} else {
			expandButton.setImageResource(R.drawable.map_closed);
			recordLayout.setVisibility(View.GONE);
			expanded = true;
		}
	}
	
	public String getTitleText() {
		String text =  titleEdit.getText().toString();
		// An empty title field falls back to the date-based default title.
		return StringUtils.isEmpty(text) ? defaultTitle: text;
	}
	
	public String getContentText() {
		String text = contentView.getText().toString();
		return StringUtils.isEmpty(text) ? defaultContent: text;
	}
	
	private void loadTrackFile() {
		// Both the folder and the file name are required; the full path is joined with the
		// platform separator.
		if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
			return;
		}
		String filePathName = filePath + File.separator + fileName;
		TrackPointUtils.loadTrackPoints(filePathName, new MapTrackCallback(this));
	}
	
	private void drawTrackPoints(final List<TrackPoint> points) {
		// A null or empty result returns early and leaves the map and the stored points as they
		// were.
		if (points == null || points.isEmpty()) {
			return;
		}
		trackPoints.clear();
		trackPoints.addAll(points);
		Object[] pointArray = trackPoints.toArray();
		if (pointArray.length == 0) {
			return;
		}
		// Fewer than 30 points only centres the map. For example, 7 points centre on index 3, and
		// 8 points also use index (8-1)/2 = 3, the lower of the two middle points.
		final int maxBounds = 30;
		if (pointArray.length < maxBounds) {
			// 点数较少时只移动到中间点
			TrackPoint point = (TrackPoint) pointArray[(pointArray.length - 1) / 2];
			LatLng geoPoint = MapUtils.convertFromGps(point.getLatitude(), point.getLongitude());
			mapView.moveTo(geoPoint);
		} else {
			// With 30 or more points, the first and last points become start and end markers,
			// every point is added to the line, and the zoom is set from the start and end
			// coordinates only.
			TrackPoint point = (TrackPoint) pointArray[0];
			LatLng bdStart   = MapUtils.convertFromGps(point.getLatitude(), point.getLongitude());
			mapView.setStartPoint(bdStart);
			point			 = (TrackPoint) pointArray[pointArray.length - 1];
			LatLng bdEnd	 = MapUtils.convertFromGps(point.getLatitude(), point.getLongitude());
			mapView.setEndPoint(bdEnd);
			for (int i = 0;  i < pointArray.length; i++) {
				point 		  = (TrackPoint) pointArray[i];
				LatLng geoPoint = MapUtils.convertFromGps(point.getLatitude(), point.getLongitude());
				mapView.addTrackPoint(geoPoint);
			}
			mapView.zoomToBounds(bdStart, bdEnd);
		}
	}
	
}
