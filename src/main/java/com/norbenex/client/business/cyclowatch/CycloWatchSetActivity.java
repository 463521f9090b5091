/*
 * Shows the settings of the connected watch and edits them: wheel circumference, light mode, speed
 * filter, display mode, sub-device status, firmware version and unbinding. refreshSettings loads
 * the CycloWatchSetParam from DeviceManager's device info into setParam, creating one when none
 * exists. Select dialogs and click listeners live in separate classes and reach back in through
 * the static call* entry points. A chosen value first updates the row and setParam, then goes to
 * DeviceManager with paramCallback. Values the device reports arrive through SettingsListener, and
 * the onEventMainThread handlers react to wheel, version and sub-device events.
 */
package com.norbenex.client.business.cyclowatch;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.Event.EventSetWheelParam;
import com.norbenex.client.business.cyclowatch.Event.EventSubDeviceConn;
import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetDlgItem;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetParam;
import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.metadata.AIDevice;
import com.norbenex.client.metadata.CycloWatch;

import java.util.List;

import unnamed.AbortCancelListener;
import unnamed.AbortConfirmListener;
import unnamed.CyclingManager;
import unnamed.DeviceManager;
import unnamed.CycloWatchParamListener;
import unnamed.CycloWatchRequest;
import unnamed.SetItemHelper;
import unnamed.FirmwareCheckCallback;
import unnamed.VersionEvent;
import unnamed.ConnectionChecker;
import unnamed.DeviceCallback;
import unnamed.SetItemSelectListener;
import unnamed.SetParamCallback;
import unnamed.SetSelectDialog;
import unnamed.ShowFirmwareDialogTask;
import unnamed.SportWarningCancelListener;
import unnamed.SportWarningConfirmListener;
import unnamed.Analytics;
import unnamed.UnbindCallback;
import unnamed.UnbindDoneTask;
import unnamed.WheelByTireClickListener;
import unnamed.WheelByWadClickListener;

/**
 * CycloWatch 设置页
 */
public class CycloWatchSetActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Status codes passed to showSubDeviceStatus, each picking one label for the other-device row.
	 */
	private static final int DEVICE_STATUS_NOT_BIND = 0;
	private static final int DEVICE_STATUS_DISCONNECT = 1;
	private static final int DEVICE_STATUS_CONNECT = 2;
	
	private TextView abortButton;
	
	private CycloWatchSetItemView wheelView;
	private CycloWatchSetItemView lightModelView;
	private CycloWatchSetItemView otherDeviceView;
	private CycloWatchSetItemView speedFilterView;
	private CycloWatchSetItemView showModelView;
	private CycloWatchSetItemView versionView;
	
	/**
	 * These codes go to startActivityForResult only for the wheel and sub-device screens. The
	 * light model, speed filter and show model codes tag select-dialog items as paramType, which
	 * applySetItem compares against.
	 */
	private final int requestCodeWheel = 0x1002;
	private final int requestCodeLightModel = 0x1003;
	
	private final int requestCodeSpeedFilter = 0x1008;
	
	private final int requestCodeSubDevice = 0x1009;
	private final int requestCodeShowModel = 0x1010;
	
	private SettingsListener settingsListener;
	
	/**
	 * Stays null unless refreshSettings ran with a connected device that is not upgrading. The
	 * select openers check for null, and SettingsListener is registered only after it is set, so
	 * the code that dereferences it runs only once it has a value.
	 */
	private CycloWatchSetParam setParam = null;
	
	/**
	 * Set in onResume from the device info. applyFirmware treats 0 as an unknown version and
	 * reports a failed check.
	 */
	private int firmwareVersion = 0;
	
	Dialog progressDialog;
	
	/**
	 * Passed to every DeviceManager setter on this page and cleared in onDestroy.
	 */
	DeviceCallback paramCallback = new SetParamCallback(this);
	
	public CycloWatchSetActivity() {
		// reference to the Rocoo hack class, needed for hot patching
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	// entry points for the listener and callback classes
	public static void callApplySetItem(CycloWatchSetActivity activity, CycloWatchSetDlgItem item) {
		activity.applySetItem(item);
	}
	
	public static void callApplyFirmware(CycloWatchSetActivity activity, Firmware firmware) {
		activity.applyFirmware(firmware);
	}
	
	public static void callShowToast(CycloWatchSetActivity activity, String message) {
		activity.showToast(message);
	}
	
	public static void callStartOadUpdate(CycloWatchSetActivity activity) {
		activity.startOadUpdate();
	}
	
	public static void callUnbindDevice(CycloWatchSetActivity activity) {
		activity.unbindDevice();
	}
	
	public static void callOpenWheelSetter(CycloWatchSetActivity activity, int optType) {
		activity.openWheelSetter(optType);
	}
	
	public static void callOnUnbindResult(CycloWatchSetActivity activity, int resultCode) {
		activity.onUnbindResult(resultCode);
	}
	
	public static void callApplyLightModel(CycloWatchSetActivity activity, int lightModel) {
		activity.applyLightModel(lightModel);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyclowatch_set);
		Analytics.onEvent(this, "View_WD12");
		initViews();
	}
	
	private void initViews() {
		final TextView titleTV = (TextView) findViewById(R.id.secondary_page_title_text);
		titleTV.setText(R.string.title_cyclowatch_label);
		
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
		
		wheelView = (CycloWatchSetItemView) findViewById(R.id.wheel_layout_id);
		lightModelView = (CycloWatchSetItemView) findViewById(R.id.light_model_layout_id);
		versionView = (CycloWatchSetItemView) findViewById(R.id.version_layout_id);
		abortButton = (TextView) findViewById(R.id.abort_btn_id);
		
		speedFilterView  = (CycloWatchSetItemView) findViewById(R.id.speed_filter_layout_id);
		otherDeviceView = (CycloWatchSetItemView) findViewById(R.id.other_device_layout_id);
		showModelView = (CycloWatchSetItemView) findViewById(R.id.show_layout_id);
		
		// Row clicks are wired only if the device is connected when the page is created. The abort
		// button below is wired either way.
		if (DeviceManager.getInstance().isConnected()) {
			wheelView.setOnClickListener(this);
			lightModelView.setOnClickListener(this);
			versionView.setOnClickListener(this);
			speedFilterView.setOnClickListener(this);
			otherDeviceView.setOnClickListener(this);
			showModelView.setOnClickListener(this);
		}
		
		abortButton.setOnClickListener(this);
		
		TextView rightTV = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		rightTV.setOnClickListener(this);
		rightTV.setText("测试时间");
		// The right title button is hidden, and its handler onTitleRightClick does nothing.
		rightTV.setVisibility(View.GONE);
		
		refreshSettings();
	}
	
	private void refreshSettings() {
		wheelView.setLabel(getString(R.string.cyclowatch_set_wheel_label));
		
		lightModelView.setLabel(getString(R.string.cyclowatch_set_lightmodel_label));
		
		speedFilterView.setLabel(getString(R.string.cyclowatch_set_speed_filter));
		
		otherDeviceView.setLabel(getString(R.string.other_device));
		
		showModelView.setLabel(getString(R.string.cyclowatch_set_showmodel_label));
		
		otherDeviceView.setContentViewTextColor(getResources().getColor(R.color.skin_color));
		
		versionView.setLabel(getString(R.string.cyclowatch_set_version_label));

		// For device type 1 these two rows keep the visibility set by the layout.
		if (1 != DeviceManager.getInstance().getDeviceType()) {
			otherDeviceView.setVisibility(View.VISIBLE);
			showModelView.setVisibility(View.VISIBLE);
		}
		
		// While disconnected or upgrading, setParam stays null and no parameter listener is
		// registered, so the select dialogs cannot open.
		if (DeviceManager.getInstance().isConnected() && !DeviceManager.getInstance().isUpgrading()) {
			
			if (DeviceManager.getInstance().getDeviceInfo() != null && DeviceManager.getInstance().getDeviceInfo().getSetParam() != null) {
				setParam = DeviceManager.getInstance().getDeviceInfo().getSetParam();
			}
			
			// If the device info had no params, a default object is created and, when device info
			// exists, stored on it.
			if (setParam == null) {
				setParam = new CycloWatchSetParam();
				
				if (DeviceManager.getInstance().getDeviceInfo() != null) {
					DeviceManager.getInstance().getDeviceInfo().setSetParam(setParam);
				}
			}
			
			if (DeviceManager.getInstance().getCycloWatch() != null) {
				AIDevice sudDevice = DeviceManager.getInstance().getCycloWatch().getSubDevice();
				
				if (sudDevice != null) {
					// Connect flag 1 shows connected and 0 shows disconnected. Any other value
					// leaves the row text as it was.
					if (sudDevice.getConnectFlag() == 1) {
						showSubDeviceStatus(DEVICE_STATUS_CONNECT);
					} else if (sudDevice.getConnectFlag() == 0) {
						showSubDeviceStatus(DEVICE_STATUS_DISCONNECT);
					}
				} else {
					showSubDeviceStatus(DEVICE_STATUS_NOT_BIND);
				}
			}
			
			if (settingsListener == null) {
				settingsListener = new SettingsListener();
			}
			
			// The same SettingsListener instance is reused if refreshSettings runs again.
			DeviceManager.getInstance().setParamListener(settingsListener);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.wheel_layout_id:
			showWheelDialog();
			break;
		case R.id.light_model_layout_id:
			openLightModelSelect();
			break;
		case R.id.speed_filter_layout_id:
			openSpeedFilterSelect();
			break;
		case R.id.show_layout_id:
			openShowModelSelect();
			break;
		case R.id.other_device_layout_id:
			openSubDevice();
			break;
		case R.id.version_layout_id:
			checkFirmwareUpdate();
			break;
		case R.id.abort_btn_id:
			showAbortDialog();
			break;
		case R.id.secondary_page_title_btn_right:
			onTitleRightClick();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshes the version row on every resume. For example, installed 105 with cached latest
		// 107 shows the red tip, and 107 with 107 hides it. Type 1 on firmware 106, or no cached
		// latest, leaves the tip unchanged.
		if (DeviceManager.getInstance().getDeviceInfo() != null) {
			firmwareVersion = DeviceManager.getInstance().getDeviceInfo().getFirmwareVersion();
			versionView.setContent(String.format(getString(R.string.cyclowatch_cur_version), SetItemHelper.formatVersion(firmwareVersion)));
			
			if (1 == DeviceManager.getInstance().getDeviceType() && firmwareVersion == 106) {
				// do nothing
			} else if (DeviceManager.getInstance().getLatestFirmware() != null) {
				int version = DeviceManager.getInstance().getLatestFirmware().getVersion();
				
				if (firmwareVersion < version) {
					versionView.setRedTipVisibility(View.VISIBLE);
				} else {
					versionView.setRedTipVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		settingsListener = null;
		
		paramCallback = null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled screens change nothing, so the wheel row updates only on RESULT_OK.
		if (RESULT_OK != resultCode)
			return;
		
		switch (requestCode) {
		case requestCodeWheel:
			handleWheelResult(data);
			break;
		case requestCodeSubDevice:
			// An OK result from the sub-device screen is shown as having no sub-device.
			showNoSubDevice();
			break;
		}
	}
	
	private void showNoSubDevice() {
		otherDeviceView.setContent(getString(R.string.no_subdevice_label));
	}
	
	private void handleWheelResult(Intent data) {
		// Reads the circumference from the device info's params instead of the setParam field.
		CycloWatchSetParam setParam = DeviceManager.getInstance().getDeviceInfo().getSetParam();
		
		if (setParam != null) {
			showWheelCircle(setParam.getWheelCircle());
		}
	}
	
	private void showWheelCircle(int circle) {
		// A circumference of 2096 is shown as "2096mm".
		wheelView.setContent(circle + "mm");
	}
	
	/**
	 * Mode 1 is manual and 2 is sport. 0 or any other value gets the auto label. The mode is also
	 * written into setParam.
	 */
	private void setLightModelUi (int mode) {
		int resourceId = R.string.cyclowatch_light_model_auto_label;
		
		if (mode == 1) {
			resourceId = R.string.cyclowatch_light_model_manual_label;
		} else if (mode == 2) {
			resourceId = R.string.cyclowatch_light_model_sport_label;
		}
		
		lightModelView.setContent(getString(resourceId));
		
		setParam.setLightModel(mode);
	}
	
	/**
	 * Mode 1 gets the 5 label and any other value gets the off label.
	 */
	private void setSpeedFilterUi(int mode) {
		int resourceId = R.string.cyclowatch_set_colse_speed_filter_label;
		
		if (mode == 1) {
			resourceId = R.string.cyclowatch_set_speed_filter_5_label;
		} else if (mode == 0) {
			resourceId = R.string.cyclowatch_set_colse_speed_filter_label;
		}
		
		speedFilterView.setContent(getString(resourceId));
		setParam.setSpeedFilter(mode);
	}
	
	/**
	 * Modes 1, 2 and 3 map to the 3s, 5s and 10s auto labels. 0 or any other value is manual.
	 */
	private void setShowModelUi(int mode) {
		int resourceId = R.string.cyclowatch_show_model_manual_label;
		
		if (mode == 1) {
			resourceId = R.string.cyclowatch_show_model_auto_3s_label;
		} else if (mode == 2) {
			resourceId = R.string.cyclowatch_show_model_auto_5s_label;
		} else if (mode == 3) {
			resourceId = R.string.cyclowatch_show_model_auto_10s_label;
		}
		
		showModelView.setContent(getString(resourceId));
		setParam.setShowModel(mode);
	}
	
	private void showWheelDialog() {
		if (DeviceManager.getInstance().isConnected()) {
			final Dialog dialog = new Dialog(this, R.style.CustomDialog);
			dialog.setContentView(R.layout.cyclowatch_set_wheel_dlg);
			dialog.findViewById(R.id.set_wheel_by_wad).setOnClickListener(new WheelByWadClickListener(this, dialog));
			dialog.findViewById(R.id.set_wheel_by_tire).setOnClickListener(new WheelByTireClickListener(this, dialog));
			dialog.show();
		}
	}
	
	private void openWheelSetter(int optType) {
		Intent intent = null;
		
		// optType 1 opens the input screen and any other value opens the list. Both return under
		// requestCodeWheel.
		if (optType == 0x1) {
			intent = new Intent(this, SetWheelByInputActivity.class);
		} else {
			intent = new Intent(this, SetWheelByListActivity.class);
		}
		
		startActivityForResult(intent, requestCodeWheel);
	}
	
	private void openLightModelSelect() {
		if (setParam == null) {
			return;
		}
		// openSelectDialog adds the connection check that openShowModelSelect makes inline.
		openSelectDialog(requestCodeLightModel, setParam.getLightModel());
	}
	
	private void openSpeedFilterSelect() {
		if (setParam == null) {
			return;
		}
		openSelectDialog(requestCodeSpeedFilter, setParam.getSpeedFilter());
	}
	
	private void openShowModelSelect() {
		if (DeviceManager.getInstance().isConnected() && setParam != null) {
			showSelectDialog(requestCodeShowModel, setParam.getShowModel());
		}
	}
	
	private void openSelectDialog(int paramType, int currentValue) {
		if (DeviceManager.getInstance().isConnected()) {
			showSelectDialog(paramType, currentValue);
		}
	}
	
	private void openSubDevice() {
		startActivityForResult(new Intent(this, SubDeviceActivity.class), requestCodeSubDevice);
	}
	
	/**
	 * checkOadAllowed returns true when an update is blocked, and shows its own toast. After it
	 * come the network check, canUpdateFirmware, and the type 1 / 106 case. If device info is
	 * null, nothing happens.
	 */
	private void checkFirmwareUpdate() {
		if (checkOadAllowed(true)) {
			return;
		}
		
		if (!ConnectionChecker.isNetworkAvailable()) {
			showToast(getString(R.string.dialog_tip_time_out));
		} else {
			if (null != DeviceManager.getInstance().getDeviceInfo()) {
				if (!DeviceManager.getInstance().canUpdateFirmware()) {
					showToast(getString(R.string.latest_firmware_version));
					return;
				}
				
				int firmwareVersion = DeviceManager.getInstance().getDeviceInfo().getFirmwareVersion();

				if (1 == DeviceManager.getInstance().getDeviceType() && firmwareVersion == 106) {
					showToast(getString(R.string.latest_firmware_version));
					return;
				} 
				
				// A cached latest firmware newer than the installed one opens the dialog without a
				// network call. For example, 105 against 107 shows the dialog. An older or equal
				// cached version, or none, asks the server.
				if (DeviceManager.getInstance().getLatestFirmware() != null) {
					if (firmwareVersion < DeviceManager.getInstance().getLatestFirmware().getVersion()) {
						showFirmwareDialog(DeviceManager.getInstance().getLatestFirmware());
					} else {
						requestFirmwareCheck();
					}
				} else {
					requestFirmwareCheck();
				}
			}
		}
	}
	
	private void requestFirmwareCheck() {
		showLoading(getString(R.string.checking_firmware));
		
		CycloWatchRequest.getInstance().checkFirmware(new FirmwareCheckCallback(this));
	}
	
	/**
	 * Compares against the version cached in onResume. When the offered version is newer, a clone
	 * is saved as DeviceManager's latest firmware so that later checks and onResume can use it
	 * without a request.
	 */
	private void applyFirmware(Firmware updateInfo) {
		if (firmwareVersion == 0) {
			showToast(getString(R.string.check_firmware_failed));
		} else if (firmwareVersion < updateInfo.getVersion()) {
			DeviceManager.getInstance().setLatestFirmware(updateInfo.clone());
			showFirmwareDialog(updateInfo);
		} else {
			showToast(getString(R.string.latest_firmware_version));
		}
	}
	
	private void showFirmwareDialog(final Firmware firmware) {
		// Posted with runOnUiThread so callers off the main thread can still show the dialog.
		runOnUiThread(new ShowFirmwareDialogTask(this, firmware));
	}
	
	private void startOadUpdate() {
		// Device type 2 gets an extra toast before the update screen opens.
		if (2 == DeviceManager.getInstance().getDeviceType()) {
			showToast(getString(R.string.x1pro_oad_tip2));
		}
		
		startActivity(new Intent(this, FwUpdateActivity.class));
	}
	
	private void onTitleRightClick() {
	}
	
	private void showAbortDialog() {
		// Unbinding is refused while cycling and needs a network connection before the confirm
		// dialog appears.
		if (CyclingManager.getInstance() != null && CyclingManager.getInstance().isCycling()) {
			showToast(getString(R.string.cycling_not_allowed_abort));
			return;
		}
		
		if (!ConnectionChecker.isNetworkAvailable()) {
			showNetInvalid();
		} else {
			final Dialog dialog = new Dialog(this, R.style.CustomDialog);
			dialog.setContentView(R.layout.common_dialog);
			
			TextView content = (TextView) dialog.findViewById(R.id.content_id);
			content.setText(getString(R.string.abort_device_label));
			
			TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancel_btn_id);
			cancelBtn.setText(getString(R.string.cancel));
			cancelBtn.setOnClickListener(new AbortCancelListener(this, dialog));
			
			TextView okBtn = (TextView) dialog.findViewById(R.id.ok_btn_id);
			okBtn.setText(getString(R.string.abort));
			okBtn.setOnClickListener(new AbortConfirmListener(this, dialog));
			
			dialog.show();
		}
	}
	
	private void showNetInvalid() {
		showToast(getString(R.string.net_invalid));
	}
	
	/**
	 * Non-cancelable, with its buttons hidden and a progress bar shown. It is kept in a field so
	 * onUnbindResult can dismiss it.
	 */
	private void showUnbindingDialog() {
		progressDialog = new Dialog(this, R.style.CustomDialog);
		progressDialog.setContentView(R.layout.common_dialog);
		progressDialog.setCancelable(false);
		
		progressDialog.findViewById(R.id.button_layout).setVisibility(View.GONE);
		progressDialog.findViewById(R.id.progress_bar_id).setVisibility(View.VISIBLE);
		
		TextView messageTV = (TextView) progressDialog.findViewById(R.id.content_id);
		messageTV.setText(getString(R.string.unbinding));
		
		progressDialog.show();
	}
	
	private void unbindDevice() {
		showUnbindingDialog();
		
		CycloWatch cycloWatch = DeviceManager.getInstance().getBoundWatch();
		
		// With no bound watch or an empty serial, there is nothing to unbind on the server, so the
		// code goes straight to the success path with code 0.
		if (cycloWatch == null || TextUtils.isEmpty(cycloWatch.getSerialId())) {
			onUnbindResult(0);
		} else {
			CycloWatchRequest.getInstance().unbind(cycloWatch.getSerialId(), new UnbindCallback(this));
		}
	}
	
	/**
	 * Does nothing once the activity is finishing. Code -1 shows a failure toast, and any other
	 * code runs UnbindDoneTask on the UI thread.
	 */
	private void onUnbindResult(int resultCode) {
		if (isFinishing()) {
			return;
		}
		
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		
		if (-1 == resultCode) {
			showToast(getString(R.string.unbind_failed));
		} else {
			runOnUiThread(new UnbindDoneTask(this));
		}
	}
	
	/**
	 * Shows the new circumference at once, then sends it to the device.
	 */
	public void onEventMainThread(EventSetWheelParam event) {
		if (event == null) {
			return;
		}
		
		showWheelCircle(event.wheelCircle);
		
		DeviceManager.getInstance().setWheelCircle(event.wheelCircle, paramCallback);
	}
	
	/**
	 * requestCode picks the item list and the dialog title. Each item carries requestCode as its
	 * paramType, for applySetItem.
	 */
	private void showSelectDialog(final int requestCode, int curValue) {
		final SetSelectDialog selectDlg = new SetSelectDialog(this);
		
		List<CycloWatchSetDlgItem> dataSet = null;
		
		String tips = null;
		
		if (requestCode == requestCodeLightModel) {
			dataSet = SetItemHelper.getLightModelItems(requestCode, curValue, CycloWatchSetActivity.this);
			tips = getString(R.string.cyclowatch_set_lightmodel_label);
		} else if (requestCode == requestCodeSpeedFilter) {
			dataSet = SetItemHelper.getLightOffItems(requestCode, curValue, CycloWatchSetActivity.this);
			tips = getString(R.string.cyclowatch_set_speed_filter);
		} else if (requestCode == requestCodeShowModel) {
			dataSet = SetItemHelper.getShowModelItems(requestCode, curValue, CycloWatchSetActivity.this);
			tips = getString(R.string.cyclowatch_set_showmodel_label);
		}
		
		selectDlg.setTips(tips);
		
		selectDlg.setItems(dataSet);
		
		selectDlg.setListener(new SetItemSelectListener(this));
		
		selectDlg.show();
	}
	
	/**
	 * Acts only when the chosen value differs from the current one, so re-picking the current
	 * option sends nothing. Sport light mode (2) first needs confirmation in showSportWarning. The
	 * row and setParam update before the device call returns.
	 */
	private void applySetItem(CycloWatchSetDlgItem item) {
		if (item == null) {
			return;
		}
		
		final int requestCode = item.paramType;
		
		final int value = item.value;
		
		if (requestCode == requestCodeLightModel && setParam.getLightModel() != value) {
			if (value == 2) {
				showSportWarning(value);
			} else {
				applyLightModel(value);
			}
		} else if (requestCode == requestCodeSpeedFilter && setParam.getSpeedFilter() != value) {
			setSpeedFilterUi(value);
			
			DeviceManager.getInstance().setSpeedFilter(value, paramCallback);
		} else if (requestCode == requestCodeShowModel && setParam.getShowModel() != value) {
			setShowModelUi(value);
			DeviceManager.getInstance().setShowModel(value, paramCallback);
		}
	}
	
	private void applyLightModel (int lightModel) {
		setLightModelUi(lightModel);
		// Sends the current light color with the new mode, so the color is unchanged.
		DeviceManager.getInstance().setLightModel(lightModel, setParam.getLightColor(), paramCallback);
	}
	
	private void showSportWarning(int newModel) {
		final Dialog dialog = new Dialog(this, R.style.CustomDialog);
		dialog.setContentView(R.layout.common_dialog);
		// Non-cancelable, so the dialog ends only through one of its two buttons. The confirm
		// listener receives newModel.
		dialog.setCancelable(false);
		
		TextView contentTV = (TextView) dialog.findViewById(R.id.content_id);
		contentTV.setText(getString(R.string.cyclowatch_light_sport_warning));
		
		TextView noBtn = (TextView) dialog.findViewById(R.id.cancel_btn_id);
		noBtn.setText(getString(R.string.cancel));
		
		TextView yesBtn = (TextView) dialog.findViewById(R.id.ok_btn_id);
		yesBtn.setText(getString(R.string.ok_label));
		
		dialog.findViewById(R.id.cancel_btn_id).setOnClickListener(new SportWarningCancelListener(this, dialog));
		dialog.findViewById(R.id.ok_btn_id).setOnClickListener(new SportWarningConfirmListener(this, newModel, dialog));
		
		dialog.show();
	}
	
	/**
	 * Returns true when an update is blocked. Cycling is checked before syncing, so at most one
	 * toast appears.
	 */
	private boolean checkOadAllowed(boolean showTip) {
		boolean isNotAllowed = false;
		
		if (CyclingManager.getInstance() != null && CyclingManager.getInstance().isCycling()) {
			isNotAllowed = true;
			if (showTip) {
				showToast(getString(R.string.cycling_not_allowed_oad));
			}
		} else if (DeviceManager.getInstance().isSyncing()) {
			isNotAllowed = true;
			if (showTip) {
				showToast(getString(R.string.syncing_not_allowed_oad));
			}
		}
		
		return isNotAllowed;
	}
	
	/**
	 * After a version event the row is refreshed and the page closes.
	 */
	public void onEventMainThread(VersionEvent event) {
		if (event == null) {
			return;
		}
		
		versionView.setRedTipVisibility(View.INVISIBLE);
		versionView.setContent(SetItemHelper.formatVersion(event.version));
		
		finish();
	}
	
	public void onEventMainThread(EventSubDeviceConn event) {
		if (event == null) {
			return;
		}
		
		// Action strings map to status codes, and unrecognised actions are ignored.
		if (event.action.equals("action_disconnect")) {
			showSubDeviceStatus(DEVICE_STATUS_DISCONNECT);
		} else if (event.action.equals("action_service_discover")) {
			showSubDeviceStatus(DEVICE_STATUS_CONNECT);
		} else if (event.action.equals("action_unbind")) {
			showSubDeviceStatus(DEVICE_STATUS_NOT_BIND);
		}
	}
	
	private void showSubDeviceStatus(int status) {
		if (status == DEVICE_STATUS_DISCONNECT) {
			otherDeviceView.setContent(getString(R.string.w1_disconnect_label));
		} else if (status == DEVICE_STATUS_CONNECT) {
			otherDeviceView.setContent(getString(R.string.w1_connect_label));
		} else if (status == DEVICE_STATUS_NOT_BIND) {
			otherDeviceView.setContent(getString(R.string.no_subdevice_label));
		}
	}
	
	/**
	 * Applies values reported for paramType 0 and ignores other types. The wheel callback also
	 * ignores values that are not positive. Each handler writes setParam and then updates the row.
	 */
	class SettingsListener extends CycloWatchParamListener {
		SettingsListener() {
			// reference to the Rocoo hack class, needed for hot patching
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		@Override
		public void onLightModelChanged(int paramType, int value, int colorIndex) {
			if (paramType == 0x0) {
				setParam.setLightModel(value);
				setLightModelUi(value);
			}
		}
		
		@Override
		public void onShowModelChanged(int paramType, int value) {
			if (paramType == 0x0) {
				setParam.setShowModel(value);
				setShowModelUi(value);
			}
		}
		
		@Override
		public void onWheelCircleChanged(int paramType, int value) {
			if (paramType == 0x0 && value > 0) {
				setParam.setWheelCircle(value);
				showWheelCircle(value);
			}
		}
		
		@Override
		public void onSpeedFilterChanged(int paramType, int value) {
			if (paramType == 0x0) {
				setParam.setSpeedFilter(value);
				setSpeedFilterUi(value);
			}
		}
	}
}
