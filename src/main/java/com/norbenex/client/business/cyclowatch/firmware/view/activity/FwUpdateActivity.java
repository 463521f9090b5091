/*
 * Runs a firmware upgrade for the current device and shows its progress. On create it loads the
 * device's firmware record, picks a device-specific UpdateHelper by device type, and asks
 * FwPresenter to check the firmware. The presenter then calls back through the FwUpdateView
 * methods to show or hide the checking dialog, start and stop the progress countdown, and report
 * the rate, messages, log and progress. At the end it reports success or failure. In auto mode the
 * firmware record is saved as JSON under a cache key, so a later non-auto launch can restore it; a
 * completed upgrade clears that key. Results are posted on EventBus as VersionEvent and
 * UpgradeEvent.
 */
package com.norbenex.client.business.cyclowatch.firmware.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.customview.cyclowatch.CircleProgressBar;
import com.norbenex.client.metadata.CycloWatch;

import de.greenrobot.event.EventBus;

import unnamed.Logger;
import unnamed.ChatGroupIconCache;
import unnamed.Analytics;
import unnamed.UpgradeEvent;
import unnamed.VersionEvent;
import unnamed.UpdateHelper;
import unnamed.DefaultUpdater;
import unnamed.FwPresenter;
import unnamed.Updater4;
import unnamed.PatternUpdater;
import unnamed.Updater2;
import unnamed.FwUpdateView;
import unnamed.ProgressCountdown;
import unnamed.DeviceManager;

public class FwUpdateActivity extends BaseActivity implements View.OnClickListener, FwUpdateView {

	private static String TAG = FwUpdateActivity.class.getSimpleName();
	private final String lastVersionKey = "last_ver_key";
	private final int progressTarget = 100;
	private final int countdownSeconds = 60;
	/**
	 * Sets the countdown tick interval as 60 / progressStep seconds.
	 */
	private final int progressStep = 20;
	private TextView titleView;
	private TextView contentView;
	private TextView rateView;
	private TextView logView;
	private CircleProgressBar progressBar;
	private UpdateHelper updateHelper;
	private CountDownTimer countDownTimer;
	private FwPresenter presenter;
	private Firmware firmware;
	private boolean autoMode = true;
	boolean messageShown = false;

	// Accessor used by the progress countdown
	public static void onProgressTimeout(FwUpdateActivity activity) {
		// onDestroy sets updateHelper to null, so a timeout that arrives after that is ignored.
		if (activity.updateHelper != null) {
			activity.updateHelper.onTimeout();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.info(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwupdate);

		firmware = DeviceManager.getInstance().getFirmware(DeviceManager.getInstance().getDeviceType());
		// The extra defaults to true, so a launch without it runs in auto mode;
		// DeviceHomeActivity.startFwUpdate sends no extras.
		autoMode = getIntent().getBooleanExtra("com.norbenex.client.oad.pattern", true);

		Analytics.onEvent(this, "View_WD18");

		// createUpdater reads autoMode, so this must come after the intent extra is read.
		updateHelper = createUpdater();
		presenter = new FwPresenter(this);

		if (autoMode) {
			// Saves the current firmware so a later non-auto launch can restore it if this attempt
			// does not complete.
			ChatGroupIconCache.getInstance().putString(lastVersionKey, JSON.toJSONString(firmware));
		} else if (firmware == null) {
			// Restores the firmware saved by an earlier auto run; a parse failure is swallowed and
			// leaves firmware null.
			try {
				firmware = JSON.parseObject(ChatGroupIconCache.getInstance().getString(lastVersionKey), Firmware.class);
			} catch (Exception e) {
			}
		}

		progressBar = (CircleProgressBar) findViewById(R.id.progress_bar);
		titleView = (TextView) findViewById(R.id.upgrade_title);
		contentView = (TextView) findViewById(R.id.upgrade_content);
		logView = (TextView) findViewById(R.id.upgrade_log);
		rateView = (TextView) findViewById(R.id.update_rate);
		// Needs the views found above; in non-auto mode the title it sets is then overwritten with
		// the previous-failure text.
		updateHeader();

		if (!autoMode) {
			titleView.setText(getString(R.string.firmware_update_previous_failed));
		}

		// Starts the presenter's check, which drives the rest of the flow through the view
		// callbacks below.
		presenter.checkFirmware(firmware);
	}

	private void updateHeader() {
		titleView.setText(updateHelper.getTitle());
		contentView.setText(updateHelper.getContent());
	}

	private UpdateHelper createUpdater() {
		int deviceModel = DeviceManager.getInstance().getDeviceType();
		// Device type 1 gets PatternUpdater with the auto flag, 2 gets Updater2, 4 gets Updater4,
		// and any other value gets DefaultUpdater.
		return 1 == deviceModel ? new PatternUpdater(this, autoMode)
			: 2 == deviceModel ? new Updater2(this)
			: 4 == deviceModel ? new Updater4(this) : new DefaultUpdater(this);
	}

	private void startCountdown() {
		if (countDownTimer == null) {
			// Total time is 60 * 1000 = 60000 ms, and each tick is 60 / 20 * 1000 = 3000 ms, so
			// about 20 ticks.
			countDownTimer = new ProgressCountdown(this, countdownSeconds * 1000, 60 / progressStep * 1000);
		}
		// Cancelling before start makes a repeated call restart the full 60 seconds rather than
		// run two timers.
		countDownTimer.cancel();
		countDownTimer.start();
	}

	private void stopCountdown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Clearing the reference makes the next startCountdown build a new timer.
		countDownTimer = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		keepScreenOn();
	}

	@Override
	protected void onPause() {
		super.onPause();
		clearKeepScreenOn();
	}

	@Override
	public void onDestroy() {
		Logger.info(TAG, "onDestroy");
		// The helper is released and cleared first, then the countdown and presenter are stopped.
		if (updateHelper != null) {
			updateHelper.release();
		}
		updateHelper = null;
		super.onDestroy();
		stopCountdown();
		if (presenter != null) {
			presenter.release();
		}
		presenter = null;
	}

	@Override
	public void onBackPressed() {
		Logger.info(TAG, "onBackPressed");
		// Back is refused with a toast while the helper reports an update in progress.
		if (updateHelper.isUpdating()) {
			Toast.makeText(FwUpdateActivity.this, R.string.oad_prog_ogoing, Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	private void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void clearKeepScreenOn() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void completeUpgrade() {
		if (DeviceManager.getInstance().getDeviceInfo() != null) {
			// Writes the new version into the cached device info when one exists.
			DeviceManager.getInstance().getDeviceInfo().setFirmwareVersion(firmware.getVersion());
		}
		VersionEvent event = new VersionEvent(firmware.getVersion());
		EventBus.getDefault().post(event);
		// Forces the bar to 100 even if the last reported progress was lower.
		updateProgress(100);
		showLog(updateHelper.getSuccessLog());
		// Clears the saved firmware so the next non-auto launch has nothing to restore.
		ChatGroupIconCache.getInstance().putString(lastVersionKey, "");
		presenter.finishUpgrade();
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showCheckingDialog() {
		showLoading(getString(R.string.checking_firmware));
	}

	@Override
	public void dismissCheckingDialog() {
		dismissProgressDialog();
	}

	@Override
	public void onCheckTimeout() {
		showToast(getString(R.string.dialog_tip_time_out));
	}

	@Override
	public void startProgressTimer() {
		startCountdown();
	}

	@Override
	public void onFirmwareReady(String version) {
		if (!isFinishing()) {
			// Replaces the record loaded in onCreate with the presenter's firmware, which
			// completeUpgrade and onUpgradeFinished later read.
			firmware = presenter.getFirmware();
			updateHelper.startUpdate(version);
		}
	}

	@Override
	public void stopProgressTimer() {
		if (!isFinishing()) {
			stopCountdown();
		}
	}

	@Override
	public void showUpdateRate(String rate) {
		rateView.setText(rate);
	}

	@Override
	public void showMessage(String msg) {
		// When set, onUpgradeFinished skips recording the new version.
		messageShown = true;
		contentView.setText(msg);
	}

	@Override
	public void cancelProgressTimer() {
		stopCountdown();
	}

	@Override
	public void hideLog() {
		logView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showLog(String info) {
		logView.setVisibility(View.VISIBLE);
		logView.setText(info);
	}

	@Override
	public void updateProgress(int percent) {
		// Progress only moves forward: at 40, a call with 30 is ignored and a call with 60 moves
		// the bar. Only resetProgress brings it back to 0.
		if (progressBar.getCurrentProgress() < percent) {
			progressBar.setProgress(percent);
		}
	}

	@Override
	public void resetProgress() {
		progressBar.setProgress(0);
	}

	@Override
	public void onUpgradeSuccess() {
		completeUpgrade();
	}

	@Override
	public void onUpgradeFinished() {
		CycloWatch device = DeviceManager.getInstance().getBoundWatch();
		// With no bound watch or an empty address, it only shows a success toast. Otherwise the
		// version is recorded for the watch's serial id, unless a message was shown or the helper
		// declines.
		if (device == null || TextUtils.isEmpty(device.getAddress())) {
			showToast(getString(R.string.oad_success_1));
		} else {
			if (!messageShown) {
				Logger.debug(TAG, "升级成功");
				if (updateHelper.shouldRecordVersion()) {
					DeviceManager.getInstance().updateFirmwareVersion(device.getSerialId(), firmware.getVersion());
				}
			}
		}
		// Success is posted and the screen is closed on both branches.
		EventBus.getDefault().post(new UpgradeEvent(true));
		finish();
	}

	@Override
	public void onUpgradeFailed() {
		// Failure only posts the event; the screen stays open.
		EventBus.getDefault().post(new UpgradeEvent(false));
	}
}
