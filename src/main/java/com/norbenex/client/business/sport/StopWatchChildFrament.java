/*
 * Fragment form of the cycling speedometer. It renders the same dial, speed text and record grid,
 * but reuses a cached root view, so initView runs only when a new view is inflated. Ride state
 * lives in the shared CyclingManager: each onResume reapplies its status, and the
 * onEventMainThread handlers push status, GPS and data changes into applyCyclingStatus and
 * showSportData. Control arrives from the three buttons and from ProgressHolder events, whose
 * commands map to begin, pause, resume and stop. The map button posts an EventSportStatusControl
 * on the default EventBus. Stopping ends the ride and either opens the save screen or discards the
 * ride when its riding time is under 30. onDestroy releases the dial controller and the dial view.
 */
package com.norbenex.client.business.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclingsave.CyclingSaveActivity;
import com.norbenex.client.customview.AgencyRTextView;
import com.norbenex.client.customview.dial.DialView4;
import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.CyclingRecordViewModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.CyclingManager;
import unnamed.CyclingRecordAdapter;
import unnamed.SpeedFilter;
import unnamed.DialSpeedFilter;
import unnamed.ExerciseInfoBuilder;
import unnamed.GpsChecker;
import unnamed.Logger;
import unnamed.ProgressHolder;
import unnamed.RideDataUtils;
import unnamed.SportDataEvent;
import unnamed.SportStatusChangedEvent;
import unnamed.StringUtils;

/**
 * 骑行码表
 * 
 * 
 */
public class StopWatchChildFrament extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Holds either the cached view from getCachedView or a freshly inflated one. All findViewById
	 * calls go through it.
	 */
	private View rootView = null;
	private LinearLayout watchLayout = null;
	private DialView4 dialView = null;
	/* 时速表控制器 */
	private SpeedFilter dialController = null;
	// 速度数值显示
	private TextView speedText = null;
	/* 日志标签 */
	private final String logTag = "StopWatchFrament";
	/* 管理骑行的接口 */
	private CyclingManager cyclingManager = null;
	// 骑行记录的列表
	private GridView recordGridView = null;
	private CyclingRecordAdapter recordAdapter = null;
	/**
	 * Shared by reference with recordAdapter. It is mutated in place and never replaced.
	 */
	private List<CyclingRecordViewModel> recordList = null;
	/* 表盘的最大速度 */
	private final float maxDialSpeed = 35;// 35KM/H
	// 提示自动暂停的标签
	private AgencyRTextView autoPausedTip = null;

	private Button mapButton = null;
	private Button startButton = null;
	private Button stopButton = null;
	private RelativeLayout dialNumLayout = null;
	/**
	 * Last snapshot given to showRecords, which onActivityResult redraws.
	 */
	private SportStatic sportStatic = new SportStatic();

	private ImageView gpsIcon = null;

	public StopWatchChildFrament() {
		// 调用父类构造函数
	}

	@Override
	public void onAttach(Activity activity) {
		Logger.debug(logTag, "onAttach");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		super.onCreate(savedInstanceState);
		// Fetched in onCreate, which runs before onCreateView and onResume, because both of those
		// read from it.
		cyclingManager = CyclingManager.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreateView");
		// When a cached view exists, initView is skipped and the existing widgets and dial
		// controller are reused.
		rootView = getCachedView();
		if (null == rootView) {
			rootView = inflateView(inflater, R.layout.fragment_sport_stop_watch);
			// initView runs only for a newly inflated view. On a reused view, the existing dial is
			// not duplicated.
			initView();
		}
		// 更新数据，刷新界面
		showSportData(cyclingManager.getSportStatic());
		// The data is refreshed on every call, whether the view was cached or new.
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
		// The buttons, tip and dial are re-synced to the manager's current status each time the
		// fragment resumes. initView does not do this.
		applyCyclingStatus(cyclingManager.getStatus());
	}

	@Override
	public void onStop() {
		Logger.debug(logTag, "onStop");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		Logger.debug(logTag, "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Logger.debug(logTag, "onDestroy");
		super.onDestroy();
		// Teardown order: the controller is destroyed first, then the dial is detached and
		// recycled. Setting dialView to null makes a repeat of this block skip the view part.
		dialController.destroy();
		if (dialView != null) {
			watchLayout.removeView(dialView);
			dialView.recycle();
			dialView = null;
		}
	}

	@Override
	public void onDetach() {
		Logger.debug(logTag, "onDetach");
		super.onDetach();
	}

	/**
	 * 初始化视图
	 * 
	 */
	private void initView() {
		Log.d(logTag, "initView");
		watchLayout = (LinearLayout) rootView.findViewById(R.id.watch_layout);
		// These are declared layout-param values, because the view has not been measured when
		// initView runs.
		int w = watchLayout.getLayoutParams().width;
		int h = watchLayout.getLayoutParams().height;
		// The dial and the adapter need a Context, so getActivity() must be non-null here, which
		// holds after onAttach.
		dialView = new DialView4(getActivity(), w, h);
		dialView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
		watchLayout.addView(dialView, 0);
		// 添加控制器
		this.dialController = new DialSpeedFilter(dialView);

		speedText = (TextView) rootView.findViewById(R.id.speed_num);
		// 初始化骑行记录控件
		recordList = new ArrayList<CyclingRecordViewModel>();
		recordGridView = (GridView) rootView
				.findViewById(R.id.record_gridview_id);
		recordAdapter = new CyclingRecordAdapter(getActivity(), recordList);
		recordGridView.setAdapter(recordAdapter);

		autoPausedTip = (AgencyRTextView) rootView
				.findViewById(R.id.auto_paused_tip);

		mapButton = (Button) rootView.findViewById(R.id.map_btn_id);
		startButton = (Button) rootView.findViewById(R.id.start_btn_id);
		stopButton = (Button) rootView.findViewById(R.id.stop_btn_id);
		mapButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		dialNumLayout = (RelativeLayout) rootView
				.findViewById(R.id.dial_num_layout);

		gpsIcon = (ImageView) rootView.findViewById(R.id.gps_view_id);

		updateGpsIcon();
		// The status is not applied here because onResume does it.
		resetDisplay();
	}

	/**
	 * 更新头部 gps 提示信息
	 * 
	 */
	private void updateGpsIcon() {
		// Unlike the activity version, an enabled GPS starts with the high-signal icon.
		if (!GpsChecker.isGpsEnabled(getActivity(), true)) {
			gpsIcon.setImageResource(R.drawable.watch_gps_close_icon);
		} else {
			gpsIcon.setImageResource(R.drawable.watch_gps_high_icon);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_btn_id:
			// 开始骑行
			beginCycling();
			break;
		case R.id.stop_btn_id:
			// 结束骑行
			stopCycling();
			break;
		// Switching to the map is done by posting on EventBus, not by starting an activity, so
		// whoever subscribes decides what happens.
		case R.id.map_btn_id:
			// 切换到地图界面
			EventBus.getDefault().post(
					new EventSportStatusControl(1));
			break;
		default:
			break;
		}
	}

	/**
	 * 开始骑行
	 * */
	private void beginCycling() {
		Logger.info(logTag, "beginCycling");
		if (!GpsChecker.isGpsEnabled(getActivity(), true)) {
			return;
		}
		// A ride begins only from UNINITED or OVER. Any other status logs a warning and returns.
		CyclingStatus status = cyclingManager.getStatus();
		if (status != CyclingStatus.STATUS_UNINITED
				&& status != CyclingStatus.STATUS_OVER) {
			Logger.warn(logTag, "beginCycling | wrong status.");
			return;
		}
		/**
		 * 需要开始倒计时
		 */
		Intent i = new Intent(getActivity(), SelfIndicateNumActivity.class);
		// Only the countdown screen is opened. The status change comes back later as a
		// SportStatusChangedEvent.
		startActivity(i);
	}

	/**
	 * 暂停骑行
	 */
	private void pauseCycling() {
		CyclingStatus status = cyclingManager.getStatus();
		// Pausing is accepted only from STARTED or AUTO_PAUSED. PAUSED, UNINITED and OVER are
		// ignored with a warning.
		if (status != CyclingStatus.STATUS_STARTED
				&& status != CyclingStatus.STATUS_AUTO_PAUSED) {
			Logger.warn(logTag, "beginCycling | wrong status.");
			return;
		}
		cyclingManager.pauseCycling();
	}

	/**
	 * 结束骑行
	 */
	private void stopCycling() {
		// Speed is zeroed before the status check, so the dial drops to zero even when the stop is
		// rejected.
		showSpeed(0);

		CyclingStatus status = cyclingManager.getStatus();
		if (status != CyclingStatus.STATUS_UNINITED
				&& status != CyclingStatus.STATUS_OVER) {
			// The snapshot is taken before endCycling, so the 30 check uses the riding time from
			// before the ride ended.
			SportStatic ss = cyclingManager.getSportStatic();
			cyclingManager.endCycling();
			// Example: a riding time of 45 opens the save screen with the post-end statistics. A
			// riding time of 29, or a null snapshot, shows a toast and calls stopCycling with
			// false and three empty strings.
			if (null != ss && (30 <= ss.getRidingTime())) {//骑行30秒以上
				Intent i = new Intent(getActivity(), CyclingSaveActivity.class);
				// This is read again after endCycling, so the save screen gets the statistics the
				// manager holds after ending.
				SportStatic lastsports = cyclingManager.getSportStatic();
				i.putExtra("intent_data",
						ExerciseInfoBuilder.getInstance().buildExerciseInfo(
								lastsports));
				startActivity(i);
			} else {
				showToast("骑行时间太短,取消保存数据");
				cyclingManager.stopCycling(false,"","","");//取消保存
			}
		} else {
			Logger.warn(logTag, "beginCycling | wrong status.");
			return;
		}
	}

	/**
	 * 继续骑行
	 */
	private void resumeCycling() {
		CyclingStatus status = cyclingManager.getStatus();
		// Resuming is accepted only from PAUSED or AUTO_PAUSED. The warning includes the rejected
		// status.
		if (status != CyclingStatus.STATUS_PAUSED
				&& status != CyclingStatus.STATUS_AUTO_PAUSED) {
			Logger.warn(logTag, "beginCycling | wrong status." + status);
			return;
		}
		cyclingManager.resumeCycling();
	}

	/* 订阅事件 */

	/**
	 * 按钮控制事件
	 */
	public void onEventMainThread(ProgressHolder event) {
		// The event's progress value is used as a command code. Codes other than 101 to 104 fall
		// to the default branch and do nothing.
		int command = event.getProgress();
		Logger.info(logTag, "sport control command " + command);
		switch (command) {
		// Each command goes through the same status-guarded methods as the buttons, so an invalid
		// command for the current status only logs a warning.
		case 101:
			// 开始
			beginCycling();
			break;
		case 102:
			// 暂停
			pauseCycling();
			break;
		case 103:
			// 继续
			resumeCycling();
			break;
		case 104:
			// 结束
			stopCycling();
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(SportStatusChangedEvent event) {
		if (event != null) {
			CyclingStatus currentStatus = event.getStatus();
			Logger.info(logTag, "cycling status changed. status=" + currentStatus);
			// Status changes use the same switch as onResume, so the display matches whichever
			// arrives last.
			applyCyclingStatus(currentStatus);
		}
	}

	/**
	 * GPS_OPEN and GPS_HIGH share the high icon. Any other status leaves the icon unchanged.
	 */
	public void onEventMainThread(EventGpsStatus event) {
		if (event != null) {
			if (EventGpsStatus.GPS_STATUS.GPS_CLOSE == event.getStatus()) {
				gpsIcon.setImageResource(R.drawable.watch_gps_close_icon);
			} else if (EventGpsStatus.GPS_STATUS.GPS_OPEN == event.getStatus()) {
				gpsIcon.setImageResource(R.drawable.watch_gps_high_icon);
			} else if (EventGpsStatus.GPS_STATUS.GPS_HIGH == event.getStatus()) {
				gpsIcon.setImageResource(R.drawable.watch_gps_high_icon);
			} else if (EventGpsStatus.GPS_STATUS.GPS_LOW == event.getStatus()) {
				gpsIcon.setImageResource(R.drawable.watch_gps_low_icon);
			}
		}
	}

	public void onEventMainThread(SportDataEvent event) {
		if (event != null) {
			// A null snapshot inside the event is ignored by showSportData.
			showSportData(event.getSportStatic());
		}
	}

	/**
	 * 切换骑行状态
	 * 
	 * @param status
	 */
	private void applyCyclingStatus(CyclingStatus status) {
		// status must be non-null, because switching on a null enum throws NullPointerException.
		switch (status) {
		case STATUS_UNINITED:
		// Idle states show only the start button and reset the records, the controller and the
		// speed.
		case STATUS_OVER:
			autoPausedTip.setVisibility(View.GONE);
			dialNumLayout.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.VISIBLE);
			stopButton.setVisibility(View.GONE);
			resetDisplay();
			dialController.reset();
			showSpeed(0);
			break;
		case STATUS_STARTED:
			autoPausedTip.setVisibility(View.GONE);
			dialNumLayout.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.VISIBLE);
			dialController.start();
			break;
		case STATUS_AUTO_PAUSED:
			autoPausedTip.setVisibility(View.VISIBLE);
			// During an automatic pause, the dial numbers are hidden and the tip is shown in their
			// place.
			dialNumLayout.setVisibility(View.GONE);
			startButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.VISIBLE);
			dialController.pause();
			showSpeed(0);
			break;
		case STATUS_PAUSED:
			// A manual pause keeps the numbers visible, hides the tip and freezes the dial at
			// zero.
			autoPausedTip.setVisibility(View.GONE);
			dialNumLayout.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.VISIBLE);
			dialController.pause();
			showSpeed(0);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示运动数据
	 * 
	 * @param data
	 */
	private void showSportData(SportStatic data) {
		// A null snapshot leaves the current display untouched.
		if (data != null) {
			// 当前速度
			float curSpeed = data.getCurSpeed();
			float avgSpeed = data.getAverageSpeed();
			float topSpeed = data.getMaxSpeed();
			double haveDistance = data.getRidingDistance();
			long usedTime = data.getRidingTime();
			Logger.info(logTag, "onDataUpdate | cur_speed=" + curSpeed
					+ " avg_speed=" + avgSpeed + " top_speed=" + topSpeed
					+ " have_distance=" + haveDistance + " used_time="
					+ usedTime);
			showSpeed(curSpeed);
			// The list is cleared before showRecords. If buildRecordItems returns null, the grid
			// is left empty instead of showing old items.
			recordList.clear();
			showRecords(data);
		}
	}

	/**
	 * 刷新时速表
	 * */
	private void showSpeed(float speed) {
		// The dial receives the raw speed, and only the text view shows the formatted value.
		this.dialController.setTargetSpeed(speed);
		String strSpeed = StringUtils.formatNumber(speed, "####.#");
		speedText.setText(strSpeed);
	}

	/**
	 * 重置显示
	 */
	private void resetDisplay() {
		recordList.clear();
		// An empty SportStatic serves as the zero snapshot for the record grid.
		showRecords(new SportStatic());
	}

	/**
	 * 刷新数据
	 * */
	private void showRecords(SportStatic data) {
		if (data != null) {
			// 保存下来 方便再次更新
			this.sportStatic = data;
			List<CyclingRecordViewModel> ll = RideDataUtils.buildRecordItems(
					getActivity(), data);
			if (ll != null) {
				recordList.clear();
				recordList.addAll(ll);
			}
			// The notify call runs even when no new items were added, so a cleared list is redrawn
			// as empty.
			recordAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result with request code 1 and result code 1 redraws the grid from the stored
		// snapshot. Other results are ignored.
		if (requestCode == 1) {
			if (resultCode == 1) {

				showRecords(sportStatic);
			}
		}
	}

}
