/*
 * Shows a cycling speedometer screen: a dial view is built inside the watch layout and wrapped in
 * a DialSpeedFilter, the current speed is printed as text, and a grid shows ride records built
 * from a SportStatic snapshot. All ride state comes from the shared CyclingManager singleton.
 * onCreate reads its status and statistics, and the onEventMainThread handlers route later status,
 * GPS and data changes through applyCyclingStatus and showSportData. Start opens a countdown
 * activity instead of starting the ride here. Stop asks for confirmation first; finishCyclingOf is
 * the outside entry that ends the ride and opens the save screen. The screen is kept on only while
 * the activity is resumed.
 */
package com.norbenex.client.business.sport;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingsave.CyclingSaveActivity;
import com.norbenex.client.customview.AgencyRTextView;
import com.norbenex.client.customview.dial.DialView4;
import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.CyclingRecordViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CyclingManager;
import unnamed.CyclingRecordAdapter;
import unnamed.ConfirmDialog;
import unnamed.SpeedFilter;
import unnamed.DialSpeedFilter;
import unnamed.ExerciseInfoBuilder;
import unnamed.GpsChecker;
import unnamed.Logger;
import unnamed.RideDataUtils;
import unnamed.SportDataEvent;
import unnamed.SportStatusChangedEvent;
import unnamed.StopWatchClickListener;
import unnamed.StringUtils;

/**
 * 骑行码表
 * 
 * 
 */
public class StopWatchChildActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Container for the dial. initView inserts the dial as its first child, sized from this
	 * layout's own layout params.
	 */
	private LinearLayout watchLayout = null;
	private DialView4 dialView = null;
	/* 时速表控制器 */
	private SpeedFilter dialController = null;
	// 速度数值显示
	private TextView speedText = null;
	/* 管理骑行的接口 */
	private CyclingManager cyclingManager = null;
	// 骑行记录的列表
	private GridView recordGridView = null;
	/**
	 * The adapter keeps a reference to recordList, so the list is always changed in place and
	 * followed by notifyDataSetChanged. It is never reassigned.
	 */
	private CyclingRecordAdapter recordAdapter = null;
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
	 * Last snapshot passed to showRecords. It starts as an empty SportStatic, so it is never null.
	 */
	private SportStatic sportStatic = new SportStatic();

	private ImageView gpsIcon = null;

	public StopWatchChildActivity() {
		// 调用父类构造函数
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initView, because every findViewById in initView
		// depends on it.
		setContentView(R.layout.activity_stop_watch);
		// Must be assigned before initView, because initView ends in refreshStatus, which calls
		// cyclingManager.getStatus().
		cyclingManager = CyclingManager.getInstance();
		initView();
		// 更新数据，刷新界面
		showSportData(cyclingManager.getSportStatic());
	}

	/**
	 * 保持屏幕常亮
	 */
	private void keepScreenOn() {
		// Paired with allowScreenOff through onResume and onPause, so the flag is held only while
		// this activity is in the foreground.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * 允许屏幕关闭
	 */
	private void allowScreenOff() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag on pause stops the screen being held on after the user leaves.
		allowScreenOff();
	}

	@Override
	protected void onResume() {
		super.onResume();
		keepScreenOn();
	}

	/**
	 * 初始化视图
	 * 
	 */
	private void initView() {
		Log.d(tag, "initView");
		TextView titleTxt = ((TextView) findViewById(R.id.secondary_page_title_text));
		titleTxt.setText("码表");
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
		watchLayout = (LinearLayout) findViewById(R.id.watch_layout);
		// These are the declared layout-param values, not measured sizes, because no layout pass
		// has run yet during onCreate.
		int w = watchLayout.getLayoutParams().width;
		int h = watchLayout.getLayoutParams().height;
		dialView = new DialView4(this, w, h);
		dialView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
		// Index 0 puts the dial in front of the layout's other children in child order.
		watchLayout.addView(dialView, 0);
		// 添加控制器
		this.dialController = new DialSpeedFilter(dialView);

		speedText = (TextView) findViewById(R.id.speed_num);
		// 初始化骑行记录控件
		recordList = new ArrayList<CyclingRecordViewModel>();
		recordGridView = (GridView) findViewById(R.id.record_gridview_id);
		// The adapter is bound to the same list that showRecords refills.
		recordAdapter = new CyclingRecordAdapter(this, recordList);
		recordGridView.setAdapter(recordAdapter);

		autoPausedTip = (AgencyRTextView) findViewById(R.id.auto_paused_tip);

		mapButton = (Button) findViewById(R.id.map_btn_id);
		startButton = (Button) findViewById(R.id.start_btn_id);
		stopButton = (Button) findViewById(R.id.stop_btn_id);
		mapButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		dialNumLayout = (RelativeLayout) findViewById(R.id.dial_num_layout);

		gpsIcon = (ImageView) findViewById(R.id.gps_view_id);

		// Order matters. resetDisplay first fills the grid from an empty snapshot, then
		// refreshStatus sets the buttons and dial for the current status. For UNINITED or OVER,
		// that resets the display again.
		updateGpsIcon();
		resetDisplay();
		refreshStatus();
	}

	/**
	 * 刷新当前状态
	 * */
	private void refreshStatus() {
		applyCyclingStatus(cyclingManager.getStatus());
	}

	/**
	 * 更新头部 gps 提示信息
	 * 
	 */
	private void updateGpsIcon() {
		// When GPS is enabled, the icon starts at the low-signal image. Only an EventGpsStatus can
		// change it to the high image.
		if (!GpsChecker.isGpsEnabled(this, true)) {
			gpsIcon.setImageResource(R.drawable.watch_gps_close_icon);
		} else {
			gpsIcon.setImageResource(R.drawable.watch_gps_low_icon);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the back arrow and the map button simply close this activity.
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.start_btn_id:
			beginCycling();
			break;
		case R.id.stop_btn_id:
			showStopDialog();
			break;
		case R.id.map_btn_id:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 开始骑行
	 * */
	private void beginCycling() {
		Logger.info(tag, "beginCycling");
		// If GPS is disabled, this returns silently without changing any state.
		if (!GpsChecker.isGpsEnabled(this, true)) {
			return;
		}
		CyclingStatus status = cyclingManager.getStatus();
		// A ride can only begin from UNINITED or OVER. For example, STARTED or PAUSED just logs a
		// warning and returns.
		if (status != CyclingStatus.STATUS_UNINITED
				&& status != CyclingStatus.STATUS_OVER) {
			Logger.warn(tag, "beginCycling | wrong status.");
			return;
		}
		/**
		 * 需要开始倒计时
		 */
		Intent i = new Intent(this, SelfIndicateNumActivity.class);
		// Only the countdown screen is opened here. The status change arrives later through
		// SportStatusChangedEvent.
		startActivity(i);
	}

	/**
	 * 停止骑行
	 */
	private void showStopDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage("结束骑行?");
		dialog.setCancelable(false);
		// The listener receives this activity. Outside code can reach the private finishCycling
		// only through finishCyclingOf.
		dialog.setOnConfirmListener(new StopWatchClickListener(this));
		dialog.show();
	}

	/**
	 * 结束骑行
	 */
	private void finishCycling() {
		// The dial and text are zeroed before the status check, so this happens even when the
		// status rejects the stop.
		showSpeed(0);

		CyclingStatus status = cyclingManager.getStatus();
		if (status != CyclingStatus.STATUS_UNINITED
				&& status != CyclingStatus.STATUS_OVER) {
			SportStatic ss = cyclingManager.getSportStatic();
			// The ride is ended before lastsports is read, so the save screen is built from the
			// statistics as they stand after endCycling.
			cyclingManager.endCycling();
			Intent i = new Intent(this, CyclingSaveActivity.class);
			SportStatic lastsports=cyclingManager.getSportStatic();
			i.putExtra("intent_data",
					ExerciseInfoBuilder.getInstance().buildExerciseInfo(lastsports));
			startActivity(i);
			// This activity closes once the save screen is launched.
			finish();
		} else {
			Logger.warn(tag, "beginCycling | wrong status.");
			return;
		}
	}

	/* 订阅事件 */

	public void onEventMainThread(SportStatusChangedEvent event) {
		if (event != null) {
			CyclingStatus currentStatus = event.getStatus();
			Logger.info(tag, "cycling status changed. status=" + currentStatus);
			// Every status change goes through the same switch as the initial refresh.
			applyCyclingStatus(currentStatus);
		}
	}

	/**
	 * GPS_OPEN and GPS_HIGH show the same high icon. A status matching none of the four leaves the
	 * icon unchanged.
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
			showSportData(event.getSportStatic());
		}
	}

	/**
	 * 切换骑行状态
	 * 
	 * @param status
	 */
	private void applyCyclingStatus(CyclingStatus status) {
		// status must not be null, because a switch on a null enum throws NullPointerException.
		switch (status) {
		case STATUS_UNINITED:
		// Idle states show only the start button and clear the dial, the controller and the
		// records.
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
		// This branch shows the tip and does not set dialNumLayout, so the dial numbers keep
		// whatever visibility they already had.
		case STATUS_AUTO_PAUSED:
			autoPausedTip.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.VISIBLE);
			dialController.pause();
			showSpeed(0);
			break;
		case STATUS_PAUSED:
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
		// A null snapshot is ignored and the previous display stays.
		if (data != null) {
			// 当前速度
			float curSpeed = data.getCurSpeed();
			float avgSpeed = data.getAverageSpeed();
			float topSpeed = data.getMaxSpeed();
			double haveDistance = data.getRidingDistance();
			long usedTime = data.getRidingTime();
			Logger.info(tag, "onDataUpdate | cur_speed=" + curSpeed
					+ " avg_speed=" + avgSpeed + " top_speed=" + topSpeed
					+ " have_distance=" + haveDistance + " used_time="
					+ usedTime);
			showSpeed(curSpeed);
			// The list is emptied first. If buildRecordItems returns null, showRecords skips
			// refilling it, so the grid ends up empty rather than stale.
			recordList.clear();
			showRecords(data);
		}
	}

	/**
	 * 刷新时速表
	 * */
	private void showSpeed(float speed) {
		// The dial controller gets the raw float, and only the text view gets the formatted value.
		this.dialController.setTargetSpeed(speed);
		String strSpeed = StringUtils.formatNumber(speed, "####.#");
		speedText.setText(strSpeed);
	}

	/**
	 * 重置显示
	 */
	private void resetDisplay() {
		recordList.clear();
		// A fresh SportStatic acts as the zero snapshot, so the grid shows record items built from
		// empty statistics instead of no items.
		showRecords(new SportStatic());
	}

	/**
	 * 刷新数据
	 * */
	private void showRecords(SportStatic data) {
		if (data != null) {
			// 保存下来 方便再次更新
			this.sportStatic = data;
			// Record items are derived from the snapshot on each call. Nothing is appended to
			// earlier items.
			List<CyclingRecordViewModel> ll = RideDataUtils.buildRecordItems(
					this, data);
			if (ll != null) {
				recordList.clear();
				recordList.addAll(ll);
			}
			recordAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Static bridge that lets the confirm-dialog listener trigger the private finishCycling.
	 */
	public static void finishCyclingOf(StopWatchChildActivity watch){
		watch.finishCycling();
	}
}
