/*
 * Runs a Bluetooth LE scan for one kind of watch, lists the devices found and connects to the one
 * the user picks. startScan expands an animated progress strip, asks DeviceManager to scan and
 * arms a 30-second timeout. Each onDeviceFound result is deduplicated and sent for a bind-status
 * query, and that answer decides whether the device joins the list. Picking a device stops the
 * scan and issues a second bind query; if it passes, a CycloWatch goes to DeviceManager.connect
 * and the outcome arrives through onEventMainThread. connectState (2 scanning, 1 connecting, -1
 * otherwise) gates which late asynchronous answers are still acted on.
 */
package com.norbenex.client.business.cyclowatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.bluetooth.model.BleBluetoothDevice;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.Event.EventConRespParam;
import com.norbenex.client.business.cyclowatch.model.CycloWatchData;
import com.norbenex.client.customview.ScanCycloWatchTipView;
import com.norbenex.client.metadata.CycloWatch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddDeviceRunnable;
import unnamed.BindFailedRunnable;
import unnamed.ConnectFailedCancelClickListener;
import unnamed.ConnectFailedRetryClickListener;
import unnamed.ConnectingCancelClickListener;
import unnamed.DeviceAdapter;
import unnamed.DeviceManager;
import unnamed.DeviceBindManager;
import unnamed.DeviceItemClickListener;
import unnamed.ConnectionChecker;
import unnamed.Logger;
import unnamed.OpenBluetoothCancelClickListener;
import unnamed.OpenBluetoothOkClickListener;
import unnamed.PrerequisiteDialogClickListener;
import unnamed.ProgressLayoutListener;
import unnamed.ScanTimeoutRunnable;
import unnamed.StartScanRunnable;
import unnamed.StartSuccessCancelClickListener;
import unnamed.StartSuccessOkClickListener;

public class ScanCycloWatchActivity extends BaseActivity implements View.OnClickListener, DeviceManager.ScanListener {
    /**
     * Static, so it is shared by every instance; it carries the scan timeout task, which stopScan
     * removes.
     */
    private static Handler uiHandler = new Handler();
    /**
     * Used when the launching intent has no "extra_scan_type", and it selects the first title.
     */
    private final int defaultScanType = 1;
    private TextView rightTitleButton;
    /**
     * Read from the intent and passed unchanged to DeviceManager.startScan; values 1 to 4 pick a
     * title, and any other value leaves the title as laid out.
     */
    private int scanType;
    private LinearLayout progressLayout;
    private DeviceAdapter adapter = null;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private CycloWatchData cycloWatchData = new CycloWatchData();
    private LinearLayout.LayoutParams progressLayoutParams;
    private BleBluetoothDevice connectingDevice = null;
    /**
     * Recreated on each connect attempt and dismissed by onEventMainThread when a connect, fail or
     * disconnect event arrives.
     */
    public Dialog connectingDialog;
    /**
     * True from connectToDevice until the first non-null connection event, so onEventMainThread
     * handles only one event per attempt.
     */
    private boolean connecting = false;
    /**
     * 2 while a scan request is active, 1 while connecting, -1 otherwise; a bind-query answer is
     * dropped unless this still matches the kind of query that produced it.
     */
    private int connectState = -1;
    /**
     * Height of the progress strip in pixels; 0 means not yet measured, which makes
     * expandProgressLayout read the measured height and collapseProgressLayout do nothing.
     */
    private int progressHeight = 0;
    /**
     * Devices already reported in the current scan, so repeated reports of one device trigger only
     * one bind query; cleared on each start and stop.
     */
    private List<BleBluetoothDevice> foundDevices;
    private ScanCycloWatchTipView tipView;

    /**
     * Posted 30 seconds after a scan starts and removed in stopScan, so a stopped or restarted
     * scan leaves no stale timeout pending.
     */
    private Runnable scanTimeoutTask = new ScanTimeoutRunnable(this);

    // Accessors used by the listener classes outside this package.

    public static int setProgressHeight(ScanCycloWatchActivity activity, int height) {
        // Returns the stored value so the caller can use the height it just set.
        activity.progressHeight = height;
        return height;
    }

    public static DeviceAdapter getAdapter(ScanCycloWatchActivity activity) {
        return activity.adapter;
    }

    public static void doSelectDevice(ScanCycloWatchActivity activity, BleBluetoothDevice device) {
        activity.selectDevice(device);
    }

    public static LinearLayout getProgressLayout(ScanCycloWatchActivity activity) {
        return activity.progressLayout;
    }

    public static void doConnectToDevice(ScanCycloWatchActivity activity, BleBluetoothDevice device) {
        activity.connectToDevice(device);
    }

    public static void doStartScan(ScanCycloWatchActivity activity) {
        activity.startScan();
    }

    public static void doStopScan(ScanCycloWatchActivity activity) {
        activity.stopScan();
    }

    public static ScanCycloWatchTipView getTipView(ScanCycloWatchActivity activity) {
        return activity.tipView;
    }

    public static void doResetConnectState(ScanCycloWatchActivity activity) {
        activity.resetConnectState();
    }

    public static BleBluetoothDevice getConnectingDevice(ScanCycloWatchActivity activity) {
        return activity.connectingDevice;
    }

    public static void doShowConnectFailedDialog(ScanCycloWatchActivity activity) {
        activity.showConnectFailedDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_cyclowatch);
        foundDevices = new ArrayList<BleBluetoothDevice>();
        initViews();
    }

    private void resetConnectState() {
        connectState = -1;
    }

    private void initViews() {
        TextView tv = (TextView) findViewById(R.id.secondary_page_title_text);

        Intent it = this.getIntent();
        scanType = it.getIntExtra("extra_scan_type", defaultScanType);
        if (1 == scanType) {
            tv.setText(R.string.conn_x1);
        } else if (2 == scanType) {
            tv.setText(R.string.conn_x1pro);
        } else if (3 == scanType) {
            tv.setText(R.string.conn_x2);
        } else if (4 == scanType) {
            tv.setText(R.string.conn_w1);
        }

        progressLayout = (LinearLayout) findViewById(R.id.scan_progress_layout);
        tipView = (ScanCycloWatchTipView) findViewById(R.id.tip_view_id);
        LinearLayout leftTitleButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        leftTitleButton.setOnClickListener(this);
        rightTitleButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
        rightTitleButton.setText(getString(R.string.re_scan_label));
        rightTitleButton.setVisibility(View.VISIBLE);
        rightTitleButton.setOnClickListener(this);
        adapter = new DeviceAdapter(ScanCycloWatchActivity.this);
        ListView listView = (ListView) findViewById(R.id.listview_id);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DeviceItemClickListener(this));
        tipView.setEmptyImg(R.drawable.pic_failure);
        tipView.showEmptyImg();
        tipView.hideLoading();
        tipView.setTitle(getString(R.string.tip_scan_label));
        tipView.setMessage(getString(R.string.scan_oper_tip));
        // The layout listener is registered before any scan runs, and the first scan is posted
        // through the list view's queue with a 150 ms delay, so it runs after this method returns.
        progressLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProgressLayoutListener(this));
        listView.postDelayed(new StartScanRunnable(this), 150L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.secondary_page_title_back:
            finish();
            break;
        case R.id.secondary_page_title_btn_right:
            onScanButtonClick();
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here also removes the pending timeout from the shared static handler, so it
        // cannot fire for this destroyed activity.
        stopScan();

        if (adapter != null) {
            adapter.release();
        }
    }

    private void onScanButtonClick() {
        // A manual rescan also needs network access; if Bluetooth or the network is missing, a
        // dialog says which and no scan starts.
        if (isScanReady()) {
            startScan();
        }
    }

    private void startScan() {
        if (!DeviceManager.getInstance().isBleSupported()) {
            showToast(getString(R.string.phone_no_support));
        } else {
            // Emptying the list first makes the stopScan call below treat the list as empty; the
            // tip it shows is hidden again once the new scan begins.
            adapter.setDevices(new ArrayList<BleBluetoothDevice>());
            if (ConnectionChecker.isBluetoothEnabled()) {
                // stopScan must come before beginScanRequest because it resets connectState to -1;
                // in the other order every bind answer of the new scan would be dropped. It also
                // cancels an older timeout.
                stopScan();
                expandProgressLayout();
                foundDevices.clear();
                tipView.setVisibility(View.GONE);
                beginScanRequest();
                uiHandler.postDelayed(scanTimeoutTask, 30000L);
            } else {
                showOpenBluetoothDialog();
            }
        }
    }

    /**
     * Checks Bluetooth first, then the network, so at most one dialog appears; returns true only
     * when both are available.
     */
    private boolean isScanReady() {
        boolean ready = false;
        if (!ConnectionChecker.isBluetoothEnabled()) {
            showPrerequisiteDialog(0);
        } else if (!ConnectionChecker.isNetworkAvailable()) {
            showPrerequisiteDialog(1);
        } else {
            ready = true;
        }
        return ready;
    }

    /**
     * An argument of 0 selects the Bluetooth message; any other value selects the no-network
     * message.
     */
    private void showPrerequisiteDialog(int bluetooth) {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.bluetooth_close_or_no_net_view);
        TextView btn = (TextView) dialog.findViewById(R.id.retry_btn_id);
        btn.setText(getString(R.string.i_know_label));
        int msgId = (bluetooth == 0) ? R.string.dlg_open_blue_tip : R.string.net_invalid;
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(getString(msgId));
        dialog.findViewById(R.id.retry_btn_id).setOnClickListener(new PrerequisiteDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Caches the strip height, its layout params and the show animator on first use, then cancels
     * any running hide animation so the two never both drive topMargin, and restarts the show
     * animation from 0.
     */
    private void expandProgressLayout() {
        if (progressHeight == 0) {
            progressHeight = progressLayout.getMeasuredHeight();
        }
        if (progressLayoutParams == null) {
            progressLayoutParams = (LinearLayout.LayoutParams) progressLayout.getLayoutParams();
        }
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0F, 1F);
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        showAnimator.cancel();
        runAnimator(showAnimator);
    }

    private void collapseProgressLayout() {

        // Collapses only when the strip is fully shown (topMargin 0) and has been measured; a
        // hidden or half-moved strip is left as it is.
        if (progressHeight != 0 && progressLayoutParams != null && progressLayoutParams.topMargin == 0) {
            if (hideAnimator == null) {
                hideAnimator = ValueAnimator.ofFloat(1F, 0F);
            }
            showAnimator.cancel();
            runAnimator(hideAnimator);
        }
    }

    /**
     * Each run lasts 300 ms; a null animator is ignored.
     */
    private void runAnimator(ValueAnimator animator) {
        if (animator != null) {
            animator.addUpdateListener(new ProgressAnimatorListener());
            animator.setDuration(300L);
            animator.start();
        }
    }

    private void stopScan() {
        collapseProgressLayout();
        foundDevices.clear();
        uiHandler.removeCallbacks(scanTimeoutTask);
        stopScanRequest();

        // If nothing is listed when the scan ends, the tip returns and isScanReady may raise a
        // dialog if Bluetooth or the network is now off; with results, the tip stays hidden so the
        // list shows.
        if (adapter.getCount() <= 0) {
            tipView.setTitle(getString(R.string.tip_scan_label));
            tipView.setVisibility(View.VISIBLE);
            isScanReady();
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Maps the animated fraction to a top margin from -progressHeight (hidden above) to 0
            // (fully shown); with a height of 120, a value of 0.5 gives 60 - 120 = -60.
            float value = (Float) animation.getAnimatedValue();
            int margin = Math.round(progressHeight * value) + (-1) * progressHeight;
            progressLayoutParams.topMargin = margin;
            getProgressLayout(ScanCycloWatchActivity.this).setLayoutParams(progressLayoutParams);
        }
    }

    private void beginScanRequest() {
        // Set before the DeviceManager call so bind answers for the first devices found are not
        // discarded.
        connectState = 2;
        DeviceManager.getInstance().startScan(scanType, ScanCycloWatchActivity.this);
    }

    private void stopScanRequest() {
        // Resetting the state makes late bind answers from the stopped scan be ignored.
        resetConnectState();
        DeviceManager.getInstance().stopScan();
    }

    /**
     * RESULT_OK is set only when a device was chosen on this screen; a configured manager closes
     * the screen, otherwise the start-success dialog is shown.
     */
    private void onConnectSuccess() {
        resetConnectState();
        if (connectingDevice != null) {
            setResult(Activity.RESULT_OK);
        }
        if (DeviceManager.getInstance().isConfigured()) {
            finish();
        } else {
            showStartSuccessDialog();
        }

    }

    private void showStartSuccessDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.cyclowatch_start_success_dlg);
        // Not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new StartSuccessOkClickListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new StartSuccessCancelClickListener(this, dialog));
        dialog.show();
    }

    private void showOpenBluetoothDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.cyclowatch_open_blue_dlg);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel_btn_id).setOnClickListener(new OpenBluetoothCancelClickListener(this, dialog));
        dialog.findViewById(R.id.ok_btn_id).setOnClickListener(new OpenBluetoothOkClickListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, OK restarts the scan; any other result shows the tip with the
        // Bluetooth-closed title.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                startScan();
            } else {
                tipView.setVisibility(View.VISIBLE);
                tipView.setTitle(getString(R.string.bluetooth_close_label));
            }
        }
    }

    private void selectDevice(BleBluetoothDevice device) {
        // A null device or one without an address is ignored.
        if (device == null || TextUtils.isEmpty(device.getAddress())) {
            return;
        }
        // The scan stops first; if the manager reports busy, only a toast appears, otherwise any
        // current connection is dropped before the new attempt.
        stopScan();
        if (DeviceManager.getInstance().isBusy()) {
            showToast(getString(R.string.device_scan_tip));
        } else {
            DeviceManager.getInstance().disconnect();
            connectToDevice(device);
        }
    }

    private void connectToDevice(BleBluetoothDevice device) {
        if (device == null || TextUtils.isEmpty(device.getAddress())) {
            return;
        }
        // State 1 makes pending scan-time bind answers drop out and lets the connect-time answer
        // through; the type-2 query continues in onConnectResult.
        connecting = true;
        connectingDevice = device;
        connectState = 1;
        showConnectingDialog();
        queryBindStatus(device, 2);
    }

    private void showConnectingDialog() {
        connectingDialog = new Dialog(this, R.style.CustomDialog);
        connectingDialog.setContentView(R.layout.cyclowatch_connecting_blue_dlg);
        connectingDialog.setCancelable(false);
        connectingDialog.findViewById(R.id.cancel_btn_id).setOnClickListener(new ConnectingCancelClickListener(this));
        connectingDialog.show();
    }

    private void showConnectFailedDialog() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        resetConnectState();
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.cyclowatch_connect_failed_dlg);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel_btn_id).setOnClickListener(new ConnectFailedCancelClickListener(this, dialog));
        dialog.findViewById(R.id.ok_btn_id).setOnClickListener(new ConnectFailedRetryClickListener(this, dialog));
        dialog.show();
    }

    // ----------scan callback-------------------------

    @Override
    public void onDeviceFound(BleBluetoothDevice device) {
        // Duplicates are judged by contains, so by BleBluetoothDevice.equals; null is ignored.
        if (device == null || foundDevices.contains(device)) {
            return;
        }
        foundDevices.add(device);
        Logger.debug(TAG, "scan size:" + foundDevices.size());
        queryBindStatus(device, 1);
    }

    /**
     * Routes a bind-status answer by request kind: 1 (from scanning) goes to onBindQueryResult, 2
     * (from connecting) to onConnectResult, and any other type is dropped.
     */
    class DeviceCallback implements DeviceBindManager.BindStatusCallback {
        private int requestType;
        private BleBluetoothDevice device;

        DeviceCallback(BleBluetoothDevice device, int requestType) {
            this.requestType = requestType;
            this.device = device;
        }

        @Override
        public void onResult(int status) {
            if (1 == requestType) {
                onBindQueryResult(device, status);
            } else if (2 == requestType) {
                onConnectResult(device, status);
            }
        }
    }

    private void queryBindStatus(BleBluetoothDevice device, int requestType) {
        DeviceBindManager.getInstance().queryBindStatus(device.getSerialId(), new DeviceCallback(device, requestType));
    }

    private void onBindQueryResult(final BleBluetoothDevice device, int status) {
        // Answers that arrive after the scan stopped or a connect began are dropped.
        if (isFinishing() || connectState != 2) {
            return;
        }
        // Status -1 repeats the query for the same device, and this repeats for as long as the
        // scan stays active.
        if (status == -1) {
            queryBindStatus(device, 1);
        } else {
            // Any status other than 330101 and -1 adds the device, posted through runOnUiThread so
            // the list changes on the UI thread.
            if (status != 330101 && status != -1) {
                runOnUiThread(new AddDeviceRunnable(this, device));
            }
        }
    }

    private void onConnectResult(BleBluetoothDevice device, int status) {
        if (isFinishing() || connectState != 1) {
            return;
        }
        Logger.debug(TAG, "onConn query bind mac " + device.getAddress() + " status :" + status);
        Logger.logVerboseToFile(TAG, "onConn query bind mac " + device.getAddress() + " status :" + status);
        // The two statuses that keep a device off the list during scanning abort the connection
        // here through BindFailedRunnable.
        if (status == 330101 || status == -1) {
            runOnUiThread(new BindFailedRunnable(this));
            return;
        }
        // Copies the scanned device's address, name, serial, versions, type and channel into a
        // CycloWatch for DeviceManager.connect; the result arrives later as an EventConRespParam.
        CycloWatch cycloWatch = new CycloWatch();
        cycloWatch.setAddress(device.getAddress());
        cycloWatch.setName(device.getName());
        cycloWatch.setSerialId(device.getSerialId());
        cycloWatch.setFirmwareVersion(device.getFirmwareVersion());
        cycloWatch.setCyclowatchType(device.getDeviceType());
        cycloWatch.setHardwareVersion(device.getHardwareVersion());
        cycloWatch.setChannel(device.getChannel());
        DeviceManager.getInstance().connect(cycloWatch);

    }

    /**
     * Any non-null event, including a disconnect, ends the wait, so later events are ignored until
     * the next connect attempt.
     */
    public void onEventMainThread(EventConRespParam event) {
        if (!connecting || event == null) {
            return;
        }
        connecting = false;
        if (TextUtils.equals(event.action, "action_service_discover")) {
            if (connectingDialog != null) {
                connectingDialog.dismiss();
            }
            onConnectSuccess();
        } else if (TextUtils.equals(event.action, "action_connect_fail")) {
            if (connectingDialog != null) {
                connectingDialog.dismiss();
            }
            // On failure the retry dialog is shown and the manager is told to disconnect.
            showConnectFailedDialog();
            DeviceManager.getInstance().disconnect();
        } else if (TextUtils.equals(event.action, "action_disconnect")) {
            if (connectingDialog != null && connectingDialog.isShowing()) {
                connectingDialog.dismiss();
            }
        }
    }

}
