/*
 * Shows a scan screen for cycle computers: it reads the scan type and assist flag from the
 * launching intent, picks an AssistScanner or a NormalScanner, and registers itself with it as the
 * ScanView, so the scanner drives the UI through callbacks such as addDevice, showProgress and
 * onConnectSuccess. Scans started from this class first check Bluetooth and then the network, and
 * a dialog is shown for the first one that is missing. The progress bar slides in and out by
 * animating its top margin between minus its height and zero. A connection ends in a dialog, a
 * toast, finishing with RESULT_OK, or opening SubDeviceActivity. Listener classes reach private
 * state through the static accessors.
 */
package com.norbenex.client.business.cyclowatch.scan.view;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.bluetooth.model.BleBluetoothDevice;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.sub.SubDeviceActivity;
import com.norbenex.client.customview.ScanCycloWatchTipView;

import unnamed.AssistScanner;
import unnamed.ConnectFailedCancelListener;
import unnamed.ConnectFailedOkListener;
import unnamed.ConnectingCancelListener;
import unnamed.ConnectionChecker;
import unnamed.DelayedStartTask;
import unnamed.DeviceAdapter;
import unnamed.DeviceManager;
import unnamed.DeviceScanner;
import unnamed.LayoutListener;
import unnamed.NormalScanner;
import unnamed.OpenBlueCancelListener;
import unnamed.OpenBlueOkListener;
import unnamed.ScanItemClickListener;
import unnamed.ScanView;
import unnamed.BluetoothOffRetryListener;
import unnamed.StartSuccessCancelListener;
import unnamed.StartSuccessOkListener;

public class ScanCycloWatchActivity extends BaseActivity implements View.OnClickListener, ScanView {
    private static final String EXTRA_SCAN_TYPE = "extra_scan_type";
    private static final String EXTRA_ASSIST_SCAN_W1_DEVICE = "extra_assist_scan_w1";

    private TextView reScanButton;

    private LinearLayout progressLayout;

    private ListView listView;

    private LinearLayout.LayoutParams progressLayoutParams;

    private int progressHeight;

    private ValueAnimator showAnimator;

    private ValueAnimator hideAnimator;

    private ScanCycloWatchTipView tipView;

    private DeviceScanner scanner;

    /**
     * The scanType extra picks the page title for values 1 to 4 and is passed to the scanner; if
     * the extra is missing, readIntentExtras falls back to initialScanType, which is 1.
     */
    public static Intent createIntent(Context context, int scanType) {
        Intent intent = new Intent(context, ScanCycloWatchActivity.class);
        intent.putExtra(EXTRA_SCAN_TYPE, scanType);
        return intent;
    }

    /**
     * Type 4 plus the assist flag makes createScanner build an AssistScanner and gives the page
     * the W1 title.
     */
    public static Intent createAssistIntent(Context context) {
        Intent intent = new Intent(context, ScanCycloWatchActivity.class);

        intent.putExtra(EXTRA_SCAN_TYPE, 4);
        intent.putExtra(EXTRA_ASSIST_SCAN_W1_DEVICE, true);

        return intent;
    }

    private final int initialScanType = 1;
    private int scanType;

    private DeviceAdapter adapter = null;

    private BleBluetoothDevice selectedDevice;
    private boolean assistScan = false;

    // Accessors used by the listener classes
    public static DeviceScanner getScanner(ScanCycloWatchActivity activity) {
        return activity.scanner;
    }

    public static DeviceAdapter getAdapter(ScanCycloWatchActivity activity) {
        return activity.adapter;
    }

    public static BleBluetoothDevice getSelectedDevice(ScanCycloWatchActivity activity) {
        return activity.selectedDevice;
    }

    public static void setSelectedDevice(ScanCycloWatchActivity activity, BleBluetoothDevice device) {
        activity.selectedDevice = device;
    }

    /**
     * This goes through tryStartScan, so a listener-triggered scan still gets the Bluetooth and
     * network check.
     */
    public static void doStartScan(ScanCycloWatchActivity activity) {
        activity.tryStartScan();
    }

    public static LinearLayout getProgressLayout(ScanCycloWatchActivity activity) {
        return activity.progressLayout;
    }

    public ScanCycloWatchActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_cyclowatch);

        // The extras must be read first, because assistScan decides which scanner createScanner
        // builds, and initViews needs that scanner.
        readIntentExtras();
        scanner = createScanner();

        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();

        // A missing extra gives type 1 and no assist mode.
        scanType = intent.getIntExtra(EXTRA_SCAN_TYPE, initialScanType);
        assistScan = intent.getBooleanExtra(EXTRA_ASSIST_SCAN_W1_DEVICE, false);
    }

    private DeviceScanner createScanner() {
        return assistScan ? new AssistScanner() : new NormalScanner();
    }

    private void initViews() {
        TextView titleTextView = (TextView) findViewById(R.id.secondary_page_title_text);

        // The scanner gets this activity as its view and its scan type before anything below can
        // trigger a scan.
        scanner.attachView(this);
        scanner.setScanType(scanType);

        // Any other type leaves the title text from the layout.
        if (1 == scanType) {
            titleTextView.setText(R.string.conn_x1);
        } else if (2 == scanType) {
            titleTextView.setText(R.string.conn_x1pro);
        } else if (3 == scanType) {
            titleTextView.setText(R.string.conn_x2);
        } else if (4 == scanType) {
            titleTextView.setText(R.string.conn_w1);
        }

        progressLayout = (LinearLayout) findViewById(R.id.scan_progress_layout);

        tipView = (ScanCycloWatchTipView) findViewById(R.id.tip_view_id);

        View scanBackBtn = findViewById(R.id.secondary_page_title_back);
        scanBackBtn.setOnClickListener(this);
        reScanButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
        reScanButton.setText(getString(R.string.re_scan_label));
        reScanButton.setVisibility(View.VISIBLE);
        reScanButton.setOnClickListener(this);

        adapter = new DeviceAdapter(this);
        listView = (ListView) findViewById(R.id.listview_id);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ScanItemClickListener(this));

        // The tip view starts out showing the failure picture and the scan instructions, until
        // showTip, hideTip or resetTip change it.
        tipView.setEmptyImg(R.drawable.pic_failure);
        tipView.showEmptyImg();
        tipView.showContent();
        tipView.setTitle(getString(R.string.tip_scan_label));
        tipView.setMessage(getString(R.string.scan_oper_tip));

        // The layout listener and the 150 ms delayed task run after this method returns, when
        // views have been laid out.
        progressLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        listView.postDelayed(new DelayedStartTask(this), 150);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;
            case R.id.secondary_page_title_btn_right:
                tryStartScan();
                break;
        }
    }

    /**
     * Nulling the field makes a second call a no-op, since finish and onBackPressed may both run
     * on the same exit.
     */
    private void releaseScanner() {
        if (scanner != null) {
            scanner.release();
            scanner = null;
        }
    }

    @Override
    public void finish() {
        releaseScanner();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        releaseScanner();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Closes only the dialog held in the dialog field and releases the adapter; the scanner is
        // released earlier in finish or onBackPressed.
        dismissDialog();

        if (adapter != null) {
            adapter.release();
        }

        super.onDestroy();
    }

    private void tryStartScan() {
        if (checkBluetoothAndNetwork()) {
            scanner.startScan();
        }
    }

    /**
     * Bluetooth is checked before the network, so with both off only the Bluetooth dialog appears;
     * the result is true only when both are available.
     */
    private boolean checkBluetoothAndNetwork() {
        boolean ok = false;

        if (!ConnectionChecker.isBluetoothEnabled()) {
            showEnableDialog(0);
        } else if (!ConnectionChecker.isNetworkAvailable()) {
            showEnableDialog(1);
        } else {
            ok = true;
        }

        return ok;
    }

    /**
     * Type 0 shows the Bluetooth text and any other value shows the no-network text. The dialog
     * stays local and is not stored in the dialog field, so dismissDialog does not close it.
     */
    private void showEnableDialog(int type) {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.bluetooth_close_or_no_net_view);

        TextView btnOk = (TextView) dialog.findViewById(R.id.retry_btn_id);
        btnOk.setText(getString(R.string.i_know_label));

        int strId = (0 == type) ? R.string.dlg_open_blue_tip : R.string.net_invalid;
        TextView msgTv = (TextView) dialog.findViewById(R.id.tv_content);
        msgTv.setText(getString(strId));

        dialog.findViewById(R.id.retry_btn_id).setOnClickListener(new BluetoothOffRetryListener(this, dialog));
        dialog.show();
    }

    @Override
    public void addDevice(BleBluetoothDevice device) {
        adapter.addDevice(device);
    }

    @Override
    public void showOpenBlueDialog() {
        showOpenBlueDialogInternal();
    }

    /**
     * Only showConnectingDialog assigns this field, so dismissDialog and dismissConnectingDialog
     * act on the connecting dialog alone.
     */
    public Dialog dialog;
    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onConnectFailed() {
        showConnectFailedDialog();
    }

    @Override
    public void onConnectSuccess() {
        onScanSuccess();
    }

    @Override
    public void dismissConnectingDialog() {
        dismissDialog();
    }

    @Override
    public void onConnecting() {
        showConnectingDialog(null);
    }

    @Override
    public void onAssistConnecting() {
        showConnectingDialog(getString(R.string.assist_conn_w1_tip));
    }

    @Override
    public void onAssistConnectFailed() {
        dismissDialog();
        showToast(getString(R.string.conn_w1_failed));
    }

    @Override
    public void onAssistConnectSuccess() {
        dismissDialog();
        startActivity(new Intent(this, SubDeviceActivity.class));
        finish();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showProgress() {
        showProgressAnimation();
    }

    @Override
    public void hideProgress() {
        hideProgressAnimation();
    }

    @Override
    public void clearDevices() {
        adapter.clear();
    }

    @Override
    public void showTip(String title) {
        tipView.setVisibility(View.VISIBLE);
        tipView.setTitle(title);
    }

    @Override
    public void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void resetTip() {
        showTip(getString(R.string.tip_scan_label));
        // The result is ignored; the call runs only so that it shows the Bluetooth or network
        // dialog when one is needed.
        checkBluetoothAndNetwork();
    }

    private void showProgressAnimation() {
        // The height is cached once measured; if the layout has not been measured yet it stays 0,
        // and hideProgressAnimation then does nothing.
        if (progressHeight == 0) {
            progressHeight = progressLayout.getMeasuredHeight();
        }

        if (progressLayoutParams == null) {
            progressLayoutParams = (LinearLayout.LayoutParams) progressLayout.getLayoutParams();
        }

        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        }

        // Cancelling both animators first keeps a running hide and a new show from writing the
        // margin at the same time.
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        showAnimator.cancel();
        startAnimator(showAnimator);
    }

    /**
     * Both guards only pass after showProgressAnimation has run, and that same call creates
     * showAnimator, which is cancelled below.
     */
    private void hideProgressAnimation() {
        if (progressHeight == 0) {
            return;
        }

        if (progressLayoutParams == null) {
            return;
        }

        // A top margin of 0 means the bar is fully shown; any other margin means it is hidden or
        // part of the way in, and it is left as it is.
        if (progressLayoutParams.topMargin == 0) {
            if (hideAnimator == null) {
                hideAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
            }

            showAnimator.cancel();
            startAnimator(hideAnimator);
        }
    }

    private void startAnimator(final ValueAnimator animator) {
        if (animator == null) {
            return;
        }

        animator.addUpdateListener(new ProgressUpdateListener());
        // Each show or hide takes 300 ms.
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Maps the animated fraction to a top margin: 0 puts the bar a full height above its place,
     * and 1 puts it at margin 0.
     */
    class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private ProgressUpdateListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            // Example: with progressHeight 120 and value 0.5, move is 60 and topMargin is -120 +
            // 60 = -60, half the bar showing.
            int move = Math.round(progressHeight * value);
            progressLayoutParams.topMargin = -1 * progressHeight + move;

            progressLayout.setLayoutParams(progressLayoutParams);
        }
    }

    /**
     * The result is set before any finish, so the caller gets RESULT_OK even when the
     * start-success dialog is shown instead of closing.
     */
    private void onScanSuccess() {
        dismissDialog();
        setResult(RESULT_OK);

        if (DeviceManager.getInstance().isConfigured()) {
            finish();
        } else {
            showStartSuccessDialog();
        }
    }

    private void showStartSuccessDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.cyclowatch_start_success_dlg);
        // Not cancelable, so the dialog can only be closed through its two buttons.
        dialog.setCancelable(false);

        View btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new StartSuccessOkListener(this, dialog));

        View btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new StartSuccessCancelListener(this, dialog));
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showOpenBlueDialogInternal() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.cyclowatch_open_blue_dlg);
        dialog.setCancelable(false);

        View cancelBtn = dialog.findViewById(R.id.cancel_btn_id);
        cancelBtn.setOnClickListener(new OpenBlueCancelListener(this, dialog));

        View okBtn = dialog.findViewById(R.id.ok_btn_id);
        okBtn.setOnClickListener(new OpenBlueOkListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A request with code 1 that comes back without RESULT_OK shows the Bluetooth-off tip.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                showTip(getString(R.string.bluetooth_close_label));
            }
        }
    }

    private void showConnectingDialog(String message) {
        // Stored in the field so that dismissConnectingDialog, the assist callbacks and onDestroy
        // can close it later.
        dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.cyclowatch_connecting_blue_dlg);
        dialog.setCancelable(false);
        TextView titleTv = (TextView) dialog.findViewById(R.id.conn_title);

        // The title names the device only when one has been selected; otherwise the layout's title
        // text stays.
        if (selectedDevice != null) {
            titleTv.setText(getString(R.string.cyclowatch_connecting_tip_1, adapter.getDeviceName(selectedDevice)));
        }

        // onConnecting passes null, so the extra tip line keeps its layout visibility; only assist
        // connecting fills it in and shows it.
        if (!TextUtils.isEmpty(message)) {
            TextView conTip = (TextView) dialog.findViewById(R.id.conn_tip);
            conTip.setText(message);
            conTip.setVisibility(View.VISIBLE);
        }

        dialog.findViewById(R.id.cancel_btn_id).setOnClickListener(new ConnectingCancelListener(this));
        dialog.show();
    }

    private void showConnectFailedDialog() {
        // Skips showing the dialog on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }

        // The connecting dialog is closed first so the failure dialog replaces it and does not
        // stack above it.
        dismissDialog();
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.cyclowatch_connect_failed_dlg);
        dialog.setCancelable(false);

        View btnCancel = dialog.findViewById(R.id.cancel_btn_id);
        btnCancel.setOnClickListener(new ConnectFailedCancelListener(this, dialog));

        View btnOk = dialog.findViewById(R.id.ok_btn_id);
        btnOk.setOnClickListener(new ConnectFailedOkListener(this, dialog));

        dialog.show();
    }
}
