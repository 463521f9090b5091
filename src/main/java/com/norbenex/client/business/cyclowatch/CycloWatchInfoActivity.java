/*
 * Shows a bound cycling watch's totals and runs its connect-and-sync cycle from a single operation
 * button. onCreate binds views and loads the bound watch from DeviceManager. It then either opens
 * the scan screen when nothing is bound or tries to connect or sync, and paints the button from
 * the connection state. Unbind, watch-info, Bluetooth, connection and sync events arrive through
 * the onEventMainThread overloads, which reload the cached watch or hand off to
 * handleConnectResult and the sync UI methods. These paths share the syncing flag, so a sync is
 * requested once and the button is unlocked only when a sync ends or a connection result arrives.
 */
package com.norbenex.client.business.cyclowatch;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.Event.EventConRespParam;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;
import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.customview.cyclowatch.CycloWatchProgressButton;
import com.norbenex.client.metadata.CycloWatch;

import java.util.Date;
import java.util.List;

import unnamed.BluetoothStateEvent;
import unnamed.ConnectionChecker;
import unnamed.CalorieUtils;
import unnamed.DeviceManager;
import unnamed.DateUtils;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.FontManager;
import unnamed.StringUtils;
import unnamed.SyncEvent;
import unnamed.UnbindEvent;
import unnamed.WatchInfoUpdatedEvent;

/**
 * @ClassName: CycloWatchInfoActivity
 * @Description: 码表信息界面
 */
public class CycloWatchInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; results
     * returned under setRequestCode reach onActivityResult but no branch acts on them.
     */
    private final int scanRequestCode = 0x99;
    private final int setRequestCode = 0x100;
    private final int bluetoothRequestCode = 0x101;

    /**
     * Cached bound watch, reloaded from DeviceManager after watch-info, Bluetooth-on and
     * successful sync events; it can be null when nothing is bound, so each reader checks it
     * first.
     */
    private CycloWatch cycloWatch;
    private TextView operTipView;
    private CycloWatchProgressButton operButton;
    private TextView totalDistanceView;
    private TextView totalCalorieView;
    private TextView totalDurationView;
    private TextView titleRightBtn;

    /**
     * Created in onCreate on the main thread, so the runnables posted to it later run on that
     * thread and may touch views.
     */
    private Handler handler;
    /**
     * Set by showSyncingState and cleared by finishSyncUi or handleConnectResult; it stops
     * startSync from requesting a second sync and makes back presses show a toast while a sync of
     * type 2 runs.
     */
    private boolean syncing = false;

    public CycloWatchInfoActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cyclowatch_info);
        handler = new Handler();
        bindViews();
        // The views must already be bound because the state methods below write into them, and the
        // watch must be loaded first so that connectToWatch has an address to use.
        cycloWatch = DeviceManager.getInstance().getBoundWatch();
        scanOrConnect();
        updateConnectionState();
    }

    private void bindViews() {
        operTipView = (TextView) findViewById(R.id.cyclowatch_oper_tip);
        operButton = (CycloWatchProgressButton) findViewById(R.id.cyclowatch_oper);
        ((TextView)findViewById(R.id.secondary_page_title_text)).setText(R.string.cyclo_watch);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        titleRightBtn = (TextView) findViewById(R.id.secondary_page_title_btn_right);
        titleRightBtn.setText(R.string.set_label);
        totalDistanceView = (TextView) findViewById(R.id.cyclowatch_total_distance_value);
        totalDurationView = (TextView) findViewById(R.id.cyclowatch_total_duration);
        totalCalorieView = (TextView) findViewById(R.id.cyclowatch_total_calorie);
        titleRightBtn.setOnClickListener(this);
        operButton.setOnClickListener(this);
        totalDistanceView.setOnClickListener(this);
        titleRightBtn.setVisibility(View.VISIBLE);
        // Fonts are applied only when a cached FontManager exists; otherwise the three value views
        // keep their default font.
        if (FontManager.getCachedInstance() != null) {
            FontManager.getCachedInstance().applyRegularFont(totalDistanceView);
            FontManager.getCachedInstance().applyRegularFont(totalDurationView);
            FontManager.getCachedInstance().applyRegularFont(totalCalorieView);
        }
    }

    /**
     * Maps the connection state that DeviceManager reports onto the button. State 0 offers a
     * connect action, state 2 shows a disabled button with progress running, and state 1 offers
     * sync; any other value leaves the button as it is. It ends by refreshing the totals, which
     * can overwrite the tip set here.
     */
    private void updateConnectionState() {
        if (DeviceManager.getInstance().getConnectState() == 0) {
            operButton.setBtnText(getString(R.string.connect_cyclowatch));
            operTipView.setText(getString(R.string.cyclowatch_no_connection_tip));
            operButton.stopProgress();
            operButton.setEnabled(true);
            operButton.setClickable(true);
        } else if (DeviceManager.getInstance().getConnectState() == 2) {
            operButton.setBtnText(getString(R.string.connecting));
            operTipView.setText(getString(R.string.cyclowatch_no_connection_tip));
            operButton.startProgress();
            operButton.setClickable(false);
            operButton.setEnabled(false);
        } else if (DeviceManager.getInstance().getConnectState() == 1) {
            operButton.setBtnText(getString(R.string.synchronized_label));
            operTipView.setText(getString(R.string.cyclowatch_no_sync_lable));
            operButton.stopProgress();
            operButton.setClickable(true);
            operButton.setEnabled(true);
        }
        updateStats();
    }

    /**
     * Does nothing when no watch is cached. The tip is replaced by the last sync time only while
     * connected and only if the stored time parses with the pattern that includes seconds; it is
     * then shown only down to the minute.
     */
    private void updateStats() {
        if (cycloWatch != null) {
            totalDurationView.setText(StringUtils.formatDuration(cycloWatch.getTotalDuration()));
            totalDistanceView.setText(StringUtils.formatNumber(cycloWatch.getTotalDistance(), "###.##"));
            // The value from calcAverageSpeed is shown in the calorie view with at most one
            // decimal place.
            float aps = calcAverageSpeed(cycloWatch.getTotalDuration(),cycloWatch.getTotalDistance());
            totalCalorieView.setText(StringUtils.formatNumber(aps, "###.#"));
            if (DeviceManager.getInstance().isConnected() && !TextUtils.isEmpty(cycloWatch.getSyncTime())) {
                String sh = getResources().getString(R.string.cyclowatch_sync_data_time_label);
                Date d = DateUtils.parse(cycloWatch.getSyncTime(), "yyyy-MM-dd HH:mm:ss");
                if (d != null) {
                    operTipView.setText(String.format(sh, DateUtils.format(d, "yyyy-MM-dd HH:mm")));
                }
            }
        }
    }

    /**
     * Returns the result of CalorieUtils.calculateCalorie. It first turns distance and duration
     * into distance per hour and then passes that speed along with the duration. With a distance
     * of 10 and a duration of 3600, 10*1000/3600 gives about 2.78, and multiplying by 3600/1000
     * gives 10 per hour. A zero duration or distance returns 0 and skips both the division and the
     * calorie call.
     */
    private float calcAverageSpeed(long totalDuration, double totalDistance) {
        float aps = 0;
        if(totalDuration != 0 && totalDistance !=0){
            aps = Double.valueOf(totalDistance).floatValue() * 1000 /totalDuration;
            int ONE_HOUR = 60*60;
             aps = ONE_HOUR* aps / 1000;
            aps= (float) CalorieUtils.calculateCalorie(0, totalDuration, aps);
        }
        return aps;
    }

    /**
     * With no bound device the scan screen opens and receives the caller's scan type, or 1 by
     * default; its result comes back to onActivityResult under scanRequestCode. Otherwise a
     * connection or a sync is attempted at once.
     */
    private void scanOrConnect() {
        if (DeviceManager.getInstance().getBoundCount() == 0) {
            int scanType = getIntent().getIntExtra("extra_scan_type", 1);
            Intent intent = new Intent(this, ScanCycloWatchActivity.class);
            intent.putExtra("extra_scan_type", scanType);
            startActivityForResult(intent, scanRequestCode);
        } else {
            autoConnect();
        }
    }

    /**
     * In state 0 this goes through the Bluetooth check to a connection. When already connected, a
     * sync is posted 50 ms later instead of running inline. In any other state nothing is started
     * here.
     */
    private void autoConnect() {
        if (DeviceManager.getInstance().getConnectState() == 0) {
            requestBluetoothEnable();
        } else if (DeviceManager.getInstance().isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSync();
                }
            }, 50);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.secondary_page_title_back:
                finish();
                break;
            case R.id.cyclowatch_total_distance_value:
                openHistory();
                break;
            case R.id.cyclowatch_oper:
                onOperClick();
                break;
            case R.id.secondary_page_title_btn_right:
                openSettings();
                break;
            default:
                break;
        }
    }

    /**
     * A scan that returns OK sets this screen's own result to OK for its caller, and any other
     * scan result closes the screen. A refused Bluetooth request only shows a toast and leaves the
     * button unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == scanRequestCode) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            } else {
                //扫描手动返回
                finish();
            }
        }else if(requestCode == bluetoothRequestCode){
            if(resultCode == RESULT_OK){
                connectToWatch();
            }else{
                Toast.makeText(this, getString(R.string.bluetooth_close_label), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openHistory() {
        Intent intent = new Intent(this, CyclingHistoryActivity.class);
        intent.putExtra("intent_data", 2);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(this, CycloWatchSetActivity.class);
        startActivityForResult(intent,setRequestCode);
    }

    /**
     * In state 1 the button starts a sync. In every other state it reloads the watch when the
     * cached one is missing or has no address, then tries to connect.
     */
    private void onOperClick() {
        if (DeviceManager.getInstance().getConnectState() == 1) {
            startSync();
        } else {
            if(cycloWatch == null || TextUtils.isEmpty(cycloWatch.getAddress())){
                cycloWatch = DeviceManager.getInstance().getBoundWatch();
            }
            retryConnect(cycloWatch);
        }
    }

    /**
     * When Bluetooth is off, the system enable request is shown and connectToWatch runs only once
     * it returns OK; otherwise the connection starts directly.
     */
    private void requestBluetoothEnable(){
        if(!ConnectionChecker.isBluetoothEnabled()){
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), bluetoothRequestCode);
        }else{
            connectToWatch();
        }
    }

    /**
     * Connects only in state 0 and only with a cached watch that has an address. The
     * updateConnectionState call that follows repaints the button from whatever state
     * DeviceManager reports right after connect returns.
     */
    private void connectToWatch() {
        if (DeviceManager.getInstance().getConnectState() == 0 && cycloWatch != null && !TextUtils.isEmpty(cycloWatch.getAddress())) {
            //重新连接
            connectDevice(cycloWatch);
            updateConnectionState();
        }
    }

    /**
     * A null watch makes this do nothing, so neither the button nor a Bluetooth-on event starts
     * anything when nothing is bound.
     */
    private void retryConnect(CycloWatch cw) {
        if (cw != null) {
            requestBluetoothEnable();
        }
    }

    private void connectDevice(CycloWatch cw) {
        if (!TextUtils.isEmpty(cw.getAddress()) && DeviceManager.getInstance().getConnectState() == 0) {
            DeviceManager.getInstance().connect(cw);
        }
    }

    /**
     * Any unbind event closes the screen.
     */
    public void onEventMainThread(UnbindEvent e) {
        if (e != null) {
            finish();
        }
    }

    public void onEventMainThread(WatchInfoUpdatedEvent e) {
        if (e != null) {
            cycloWatch = DeviceManager.getInstance().getBoundWatch();
        }
    }

    /**
     * When Bluetooth turns on, the watch is reloaded and a connection is attempted; when it turns
     * off, the button is only repainted from the current state.
     */
    public void onEventMainThread(BluetoothStateEvent e) {
        if (e != null) {
            if (e.enabled) {
                cycloWatch = DeviceManager.getInstance().getBoundWatch();
                retryConnect(cycloWatch);
            } else {
                updateConnectionState();
            }
        }
    }

    /**
     * Service discovery counts as a successful connection, while a connect failure or a disconnect
     * counts as failure. The disconnect toast is skipped when DeviceManager reports the disconnect
     * as manual.
     */
    public void onEventMainThread(EventConRespParam param) {
        if (param != null) {
            if (TextUtils.equals(param.action, "action_service_discover")) {
                handleConnectResult(true);
            } else if (TextUtils.equals(param.action, "action_connect_fail")) {
                handleConnectResult(false);
            } else if (TextUtils.equals(param.action, "action_disconnect")) {
                if (!DeviceManager.getInstance().isManualDisconnect()) {
                    Toast.makeText(CycloWatchInfoActivity.this, getString(R.string.disconnect_device_tip), Toast.LENGTH_SHORT).show();
                }
                handleConnectResult(false);
            }
        }
    }

    /**
     * Ignored once the screen is finishing. Any running sync is marked over here without its own
     * button reset, because updateConnectionState repaints the button afterwards. On success the
     * result is set to OK; during a first add the repaint is skipped, and the screen closes if no
     * watch address is known.
     */
    private void handleConnectResult(boolean connected) {
        if (isFinishing()) {
            return;
        }
        if (syncing) {
            syncing = false;
        }
        if (connected) {
            setResult(RESULT_OK);
            if (cycloWatch == null) {
                cycloWatch = DeviceManager.getInstance().getBoundWatch();
            }
            if (DeviceManager.getInstance().isFirstAdd()) {
                if(cycloWatch == null || TextUtils.isEmpty(cycloWatch.getAddress())){
                    finish();
                }
                return;
            }
        }
        updateConnectionState();
    }

    /**
     * Type 1 enters the syncing state as well as showing progress, so progress from a sync this
     * screen did not start still locks the button. Type -1 ends the sync as failed, type 0 ends it
     * as finished, and any other type is ignored.
     */
    public void onEventMainThread(SyncEvent e){
        if(e != null && !isFinishing()){
            if(e.type == 1){
                showSyncingState();
                showSyncProgress(e.progress);
            }else if(e.type == -1){
                onSyncFailed(e);
            }else if(e.type == 0){
                onSyncFinished(e);
            }
        }
    }

    /**
     * Acts only on the first call of a sync; later calls change nothing, so the progress text is
     * not overwritten by the generic tip.
     */
    private void showSyncingState(){
        if(!syncing){
            syncing = true;
            operButton.setClickable(false);
            operButton.startProgress();
            String tipString = getString(R.string.sync_tip);
            operButton.setBtnText(tipString);
        }
    }

    /**
     * A progress of 0 keeps the generic sync tip; any other number is formatted into the progress
     * text, and only while syncing.
     */
    private void showSyncProgress(int progress){
        if(progress != 0 && syncing){
            String tipString = String.format(getString(R.string.sync_progress_tip), progress);
            operButton.setBtnText(tipString);
        }
    }

    /**
     * The syncing state is set before the sync is requested, so a second click, or a delayed
     * autoConnect run in between, sees the flag and returns.
     */
    private void startSync(){
        if(!syncing){
            showSyncingState();
            DeviceManager.getInstance().sync(2);
        }
    }

    private void onSyncFailed(SyncEvent e){
        if(e != null){
            finishSyncUi(false);
        }
    }

    /**
     * Dialogs appear only after a sync whose type is 2, the type that startSync requests.
     * hasBoundCycling takes priority over unfinished records, so at most one dialog is shown.
     */
    private void onSyncFinished(SyncEvent e){
        if(e != null){
            finishSyncUi(true);
            if(DeviceManager.getInstance().getSyncType() == 2 ){
                if(e.hasBoundCycling){
                    showBoundWatchDialog();
                }else if(e.unfinishedRecords != null && !e.unfinishedRecords.isEmpty()){
                    showUnfinishedDialog(e.unfinishedRecords);
                }
            }
        }
    }

    /**
     * A notice that cannot be cancelled and has one button; the cancel button and its divider line
     * are hidden.
     */
    private void showBoundWatchDialog(){
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.common_dialog);
        dialog.setCancelable(false);
        ((TextView)dialog.findViewById(R.id.ok_btn_id)).setText(getString(R.string.ok_label));
        ((TextView)dialog.findViewById(R.id.content_id)).setText(getString(R.string.sync_has_bind_watch_cycling));
        dialog.findViewById(R.id.cancel_btn_id).setVisibility(View.GONE);
        dialog.findViewById(R.id.button_spilt_line).setVisibility(View.GONE);
        dialog.findViewById(R.id.ok_btn_id).setOnClickListener(new View.OnClickListener() { //点击确定
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Cannot be cancelled, so the user must choose: cancel only dismisses the dialog, while OK
     * dismisses it and then closes out the given records.
     */
    private void showUnfinishedDialog(final List<CycloWatchExeciseInfo> unfinishedRecords) {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.common_dialog);
        dialog.setCancelable(false);
        ((TextView)dialog.findViewById(R.id.content_id)).setText(getString(R.string.sync_has_no_end_record));
        ((TextView)dialog.findViewById(R.id.cancel_btn_id)).setText(getString(R.string.say_next));
        ((TextView)dialog.findViewById(R.id.ok_btn_id)).setText(getString(R.string.immediately_end_watch_record));
        dialog.findViewById(R.id.cancel_btn_id).setOnClickListener(new View.OnClickListener() { //点击取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok_btn_id).setOnClickListener(new View.OnClickListener() {
            //点击确定
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                checkUnfinishedRecords(unfinishedRecords);
            }
        });
        dialog.show();
    }


    /**
     * Both outcomes save the records as ended. With a location they are saved on a new thread;
     * without one they are saved directly on the thread that delivers the callback.
     */
    private void checkUnfinishedRecords(final List<CycloWatchExeciseInfo> unfinishedRecords){
        //获取最后定位信息
        DeviceManager.getInstance().getLastLocation(new DeviceManager.OnLastLocationListener() {
            @Override
            public void onLastLocation(Location location) {
                if (location != null) {
                    // 后台同步
                    syncRecordsInBackground(unfinishedRecords);
                }else{
                    saveEndedRecords(unfinishedRecords);
                }
            }
        });
    }

    /**
     * A null or empty list returns before any thread is started.
     */
    private void syncRecordsInBackground(final List<CycloWatchExeciseInfo> unfinishedRecords){
        if(unfinishedRecords == null || unfinishedRecords.isEmpty()){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveEndedRecords(unfinishedRecords);
            }
        }).start();
    }

    /**
     * Each record gets end flag 0 and is saved through the exercise-info delegate of a new
     * DataHelperImpl, with false as the second argument to save; the records passed in are changed
     * in place.
     */
    private void saveEndedRecords(List<CycloWatchExeciseInfo> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        RequestSender userDb = new DataHelperImpl();
        for (CycloWatchExeciseInfo record : records) {
            record.setEndFlag(0);
            userDb.getExerciseInfoDelegate().save(record, false);
        }
    }

    /**
     * The button is re-enabled and shows a success or failure notice only if a sync was marked as
     * running. The delayed refresh runs whenever the handler exists: it reloads the watch only
     * after a success, then replaces the notice with the normal sync label and redraws the totals,
     * so the notice stays visible for about 100 ms.
     */
    private void finishSyncUi(final boolean success){
        if(syncing){
            syncing = false;
            operButton.stopProgress();
            operButton.setClickable(true);
            String noticeString = getString(R.string.sync_cyclowatch_riding_failed_tip);
            if(success){
                noticeString = getString(R.string.sync_cyclowatch_riding_success_tip);
            }
            operButton.setBtnText(noticeString);
        }
        if(handler != null){
            // 延迟刷新统计数据
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        cycloWatch = DeviceManager.getInstance().getBoundWatch();
                    }
                    operButton.setBtnText(getString(R.string.synchronized_label));
                    updateStats();
                }
            }, 100);

        }
    }

    /**
     * Back is held with a toast only while a sync of type 2 is running; otherwise the default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (DeviceManager.getInstance().getSyncType() == 2 && syncing) {
            showToast(getString(R.string.sync_cyclowatch_record_prog_ogoing));
        } else {
            super.onBackPressed();
        }
    }
}
