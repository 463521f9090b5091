/*
 * Shows live ride details as a two-column list of values and a line chart of speed against
 * distance. SportDataEvent stores a copy of the statistics and posts a SportDetailUpdateTask to
 * the UI thread. It also adds a chart point once the distance has grown by at least
 * distanceThreshold. Status events show or hide the auto-pause tip, add a chart point on pause,
 * and reset the chart and list when the ride ends or is uninitialised. The static methods let the
 * callback and task classes reach private state. The updating flag stops dispatches while the list
 * is being rebuilt.
 */
package com.norbenex.client.business.sport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.settings.LineChartView;
import com.norbenex.client.business.settings.history.CyclingDataChooseActivity;
import com.norbenex.client.customview.listview.LinearLayoutForListView;
import com.norbenex.client.cycling.CommonCycling;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.ExerciseInfoDisplayCfg;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.EmptyMarker;
import unnamed.SportStatusChangedEvent;
import unnamed.SportDataEvent;
import unnamed.CyclingManager;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.RideDataUtils;
import unnamed.ExerciseInfoAdapter;
import unnamed.RideInfoItem;
import unnamed.SportDetailCallback;
import unnamed.SportDetailUpdateTask;

/**
 * 数据明细
 */
public class SportDetailChildFragment extends BaseFragment implements View.OnClickListener {

	private final String				     logTag = SportDetailChildFragment.class.getSimpleName();
	/**
	 * Largest number of entries kept in values and in labels, including the leading placeholder.
	 */
	private final int 					  pointCount = 9;
	/**
	 * Distance gain needed, in the units of getRidingDistance, before a data event adds a chart
	 * point; appendChartPoint divides these units by 1000 for the km labels.
	 */
	private final int		     distanceThreshold = 30;
	private View 										    rootView;
	/**
	 * Distance of the last chart point that was actually accepted; it is updated only inside
	 * appendChartPoint.
	 */
	private float 												lastDistance = 0.0f;
	private ImageButton				 			 	   chooseDataButton;
	/**
	 * True while updateList runs, or while set through setUpdating; dispatchSportStatus does
	 * nothing while it is true.
	 */
	private boolean				 				    updating = false;
	private LineChartView 									  lineChart;
	private LinearLayout 								   	 mainLayout;
	private LinearLayout 								   autoPausedTip;
	private LinearLayoutForListView 								 listView;
	private ExerciseInfoAdapter 							 listAdapter;
	private SportStatic 								    sportStatic;
	private CyclingManager 							cyclingManager = null;
	private RequestSender 							  recordManager;
	/**
	 * labels and values are parallel lists for the chart, each starting with a placeholder ("" and
	 * 0.0).
	 */
	private LinkedList<String> 								     labels = new LinkedList<String>();
	private LinkedList<Double>                                   values = new LinkedList<Double>();
	private ExerciseInfoDisplayCfg						   displayCfg = new ExerciseInfoDisplayCfg();
	
	// 以下静态方法供回调类访问
	public static ExerciseInfoAdapter getListAdapter(SportDetailChildFragment fragment) {
		return fragment.listAdapter;
	}
	
	/**
	 * Returns the stored value so a caller can use the assignment inline.
	 */
	public static boolean setUpdating(SportDetailChildFragment fragment, boolean updating) {
		fragment.updating = updating;
		return updating;
	}
	
	public static ExerciseInfoDisplayCfg getDisplayCfg(SportDetailChildFragment fragment) {
		return fragment.displayCfg;
	}
	
	public static RequestSender getRecordManager(SportDetailChildFragment fragment) {
		return fragment.recordManager;
	}
	
	public static void refreshList(SportDetailChildFragment fragment) {
		fragment.updateList();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		super.onCreate(savedInstanceState);
		// Uses getInstance() with no arguments and so needs an existing instance;
		// SportFragment.onCreate creates one when none exists.
		cyclingManager = CyclingManager.getInstance();
		recordManager  = new DataHelperImpl();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreateView");
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.fragment_sport_data_detail);
			initViews();
		}
		// Runs on every view creation, including a cached view, so the page refreshes from the
		// manager's current statistics.
		dispatchSportStatus(cyclingManager.getSportStatic());
		return rootView;
	}
	
	@Override
	public void onPause() {
		Logger.debug(logTag, "onPause");
		super.onPause();
	}
	
	@Override
	public void onResume() {
		Logger.debug(logTag, "onResume");
		super.onResume();
		updateAutoPausedTip();
	}
	
	@Override
	public void onClick(View view) {
		Logger.info(logTag, "onClick");
		switch (view.getId()) {
		case R.id.btn_choose_data:
			startDataChooser();
			break;
		case R.id.main_layout:
			// Tapping the page background takes the list out of edit mode.
			listAdapter.exitEditMode();
			break;
		default:
			break;
		}
	}
	
	private void startDataChooser() {
		Intent i = new Intent(getActivity(), CyclingDataChooseActivity.class);
		// sportStatic is null until the first SportDataEvent and is passed on as it is; request
		// code 1 identifies the chooser.
		i.putExtra("cycling_history_data", RideDataUtils.toExerciseInfo(sportStatic));
		startActivityForResult(i, 1);
	}
	
	private void initViews() {
		mainLayout 	 = (LinearLayout) rootView.findViewById(R.id.main_layout);
		autoPausedTip= (LinearLayout) rootView.findViewById(R.id.auto_paused_tip);
		lineChart    = (LineChartView) rootView.findViewById(R.id.linechart);
		listView     = (LinearLayoutForListView) rootView.findViewById(R.id.listview);
		chooseDataButton = (ImageButton) rootView.findViewById(R.id.btn_choose_data);
		listAdapter  = new ExerciseInfoAdapter(getActivity());
		listAdapter.setActionsEnabled(true);
		listAdapter.setEditMode(false);
		listView.setAdapter(listAdapter);
		chooseDataButton.setOnClickListener(this);
		mainLayout.setOnClickListener(this);
		initChart();
		// The list is filled once before the adapter's listener is attached.
		updateList();
		listAdapter.setListener(new SportDetailCallback(this));
	}
	

	private void updateList() {
		updating = true;
		// The list is rebuilt only when updateDisplayCfg returns 0; in every case updating is
		// cleared at the end.
		if (recordManager.getDisplayCfgDelegate().updateDisplayCfg(displayCfg) == 0) {
			// Reads the manager's statistics rather than the field, and uses an empty SportStatic
			// when none exist yet, so the rows still render.
			SportStatic sportStatic = cyclingManager.getSportStatic();
			if (sportStatic == null) {
				sportStatic = new SportStatic();
			}
			List<String[]> rows = RideDataUtils.buildDisplayRows(displayCfg, sportStatic);
			Logger.info(logTag, "size:" + rows.size());
			if (rows != null) {
				List<RideInfoItem> rideData = new ArrayList<RideInfoItem>();
				int size = rows.size();
				// 每个条目放两组数据
				for (int i = 0; i < size; i++) {
					String[] row = rows.get(i);
					RideInfoItem item = new RideInfoItem();
					item.setTitle(row[0]);
					item.setValue(row[1]);
					rideData.add(item);
					if (i + 1 < size ) {
						String[] rightRow = rows.get(i + 1);
						item.setSubTitle(rightRow[0]);
						item.setSubValue(rightRow[1]);
						i ++;
					}
				}
				listAdapter.setItems(rideData, true);
				listView.refreshViews();
			}
		}
		updating = false;
	}
	
	
	private void initChart() {
		// The chart starts with one 0.0 value and an empty label; the categories list always
		// carries the axis title as one extra final entry.
		values.add(0.0);
		labels.add("");
		LinkedList<String> categories = new LinkedList<String>();
		categories.addAll(0, labels);
		categories.add("里程(km)");
		lineChart.showGridLines();
		lineChart.hideCategoryTickMarks();
		lineChart.hideDataTickMarks();
		lineChart.setCategoryTickLabelMargin(20);
		lineChart.hideDataAxisLine();
		lineChart.hideCategoryAxisLine();
		lineChart.setTickMarkColor(getResources().getColor(R.color.skin_color));
		lineChart.setSecondaryColor(Color.WHITE);
		lineChart.setLineColor(Color.WHITE);
		lineChart.setDataLabelColor(Color.WHITE);
		lineChart.setCategoryLabelColor(Color.WHITE);
		lineChart.setCategoryAxisColor(getResources().getColor(R.color.skin_color));
		lineChart.setHorizontalLineColor(Color.WHITE);
		lineChart.setTitle("速度(Km/h)");
		// Fixes the speed axis at a maximum of 60 with steps of 10.
		lineChart.setAxisMax4(60.0);
		lineChart.setAxisSteps4(10.0);
		lineChart.setCategories(categories);
		lineChart.setValues(values);
		lineChart.refreshChart();
	}

	
	private void dispatchSportStatus(SportStatic sport) {
		// runOnUiThread moves the update onto the UI thread whichever thread delivered the data.
		if (sport != null && !updating) {
			getActivity().runOnUiThread(new SportDetailUpdateTask(this, sport));
		}
	}
	
	private void appendChartPoint(float distance, float speed) {
		String lastLabel = labels.getLast();
		// The label is the distance in km to two decimals. For example, 1234.5 gives "1.23". A
		// zero distance, "0.00", or a label equal to the last one adds no point.
		String self = String.format("%.2f", distance / 1000);
		if (distance == 0 || StringUtils.isEmpty(self) || "0.00".equals(self) || self.equals(lastLabel)) {
			return;
		}
		lastDistance = distance;
		// When the list holds 9 entries, the placeholder and the oldest point are removed and a
		// new 0.0 placeholder goes to the front. For example, [0,a..h] becomes [0,b..h], 8
		// entries, and the add below brings it back to 9.
		if (values.size() == pointCount) {
			values.removeFirst();
			values.removeFirst();
			values.add(0, 0.0);
		}
		// Speed is rounded to two decimals by formatting and parsing it again.
		speed = speed == 0.0F ? 0.1F : speed; // 保证值不为0
		values.add(Double.valueOf(String.format("%.2f", speed)));
		if (labels.size() ==  pointCount) {
			labels.removeFirst();
			labels.removeFirst();
			labels.add(0, "");
		}
		labels.add(self);
		int size = labels.size();
		LinkedList<String> categories = new LinkedList<String>();
		// Pads with blank categories up to pointCount, after the labels. For example, 4 labels
		// give i = 9..5, which is 5 blanks, then the title, for 10 categories.
		if (size < pointCount) {
			for (int i = pointCount; i > size; i -- ) {
				categories.add("");
			}
		}
		categories.addAll(0, labels);
		categories.add("里程(km)");
		lineChart.setCategories(categories);
		lineChart.setValues(values);
		lineChart.refreshChart();
	}
	
	private void updateAutoPausedTip() {
		CommonCycling.CyclingStatus status = cyclingManager.getStatus();
		// Only the auto-paused status shows the tip; every other listed status hides it.
		switch (status) {
		  case STATUS_STARTED:
			  autoPausedTip.setVisibility(View.GONE);
			  break;
		  case STATUS_AUTO_PAUSED:
			  autoPausedTip.setVisibility(View.VISIBLE);
			  break;
		  case STATUS_PAUSED:
			  autoPausedTip.setVisibility(View.GONE);
			  break;
		  case STATUS_OVER:
			  autoPausedTip.setVisibility(View.GONE);
			  break;
		  case STATUS_UNINITED:
			  autoPausedTip.setVisibility(View.GONE);
			  break;
		}
	}
	
	/**
	 * Leaves edit mode and rebuilds the list from the current display configuration.
	 */
	public void onEvent(EmptyMarker event) {
		listAdapter.setEditMode(false);
		updateList();
	}
	
	/**
	 * 运动数据更新：刷新数据明细，里程增加足够时添加图表点。
	 */
	public void onEvent(SportDataEvent event) {
		if (event == null || event.getSportStatic() == null) {
			return;
		}
		SportStatic sport = event.getSportStatic();
		if (sport != null) {
			// The field holds sport.clone() rather than the event's own object, and later
			// dispatches and pause points read from it.
			sportStatic = sport.clone();
		}
		dispatchSportStatus(sportStatic);
		float distance = sport.getRidingDistance();
		// For example, with lastDistance 100, a distance of 129 adds nothing and 130 calls
		// appendChartPoint, which may still reject the point.
		if (distance - lastDistance >= distanceThreshold) {
			appendChartPoint(distance, sport.getCurSpeed());
		}
	}
	
	public void onEventMainThread(SportStatusChangedEvent event) {
		if (event == null) {
			return;
		}
		updateAutoPausedTip();
		CommonCycling.CyclingStatus status = event.getStatus();
		// On a pause or auto-pause, a point is added from the stored statistics without the
		// distance threshold; duplicate labels are still rejected.
		if (sportStatic != null && (status == CommonCycling.CyclingStatus.STATUS_AUTO_PAUSED || status == CommonCycling.CyclingStatus.STATUS_PAUSED)) {
			float distance = sportStatic.getRidingDistance();
			if (distance >= 0) {
				appendChartPoint(sportStatic.getRidingDistance(), sportStatic.getCurSpeed());
			}
		}
		// A finished or uninitialised ride clears the chart back to its placeholder and reloads
		// the list with empty statistics.
		if (status == CommonCycling.CyclingStatus.STATUS_OVER || status == CommonCycling.CyclingStatus.STATUS_UNINITED) {
			resetRecord();
		}
	}
	
	
	private void resetRecord() {
		sportStatic = new SportStatic();
		values.clear();
		labels.clear();
		values.add(0.0);
		labels.add("");
		LinkedList<String> categories = new LinkedList<String>();
		categories.addAll(0, labels);
		categories.add("里程(km)");
		lineChart.setCategories(categories);
		lineChart.setValues(values);
		lineChart.refreshChart();
		// Reloads the rows through the adapter directly with the fresh empty SportStatic, instead
		// of going through updateList.
		listAdapter.loadDisplayRows(displayCfg, sportStatic);
	}
	
}
