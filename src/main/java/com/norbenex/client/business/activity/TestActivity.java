/*
 * Debug screen whose public handlers each take a View, the signature Android expects for onClick
 * methods named in a layout. onCreate looks up the input and output views and wires the title bar.
 * Handlers hand work to DeviceTester and UploadManager singletons, log the current clock, check
 * the device connection, or save two sample exercise records. testAddRecord depends on
 * buildTestRecords for its data.
 */
package com.norbenex.client.business.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;

import java.util.Calendar;

import unnamed.UploadManager;
import unnamed.RequestSender;
import unnamed.DeviceTester;
import unnamed.DataHelperImpl;
import unnamed.IdGenerator;
import unnamed.Logger;
import unnamed.BackClickListener;
import unnamed.DeviceManager;

/*
 * 测试工具类
 */

public class TestActivity extends Activity {
    /**
     * Log tag for every Logger.info call in this class.
     */
    private static final String TAG = TestActivity.class.getSimpleName();

    private EditText friendEditText;
    private EditText gpsEditText;
    private EditText elevationEditText;
    private EditText phoneBatteryEditText;
    private TextView deviceBatteryText;
    private TextView syncRecordLogText;

    public TestActivity() {
        // never true; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Views are looked up once in onCreate; the layout must contain each id, or the cast
        // fields stay null.
        friendEditText = (EditText) findViewById(R.id.friend_etxt);
        gpsEditText = (EditText) findViewById(R.id.gps_etxt);
        elevationEditText = (EditText) findViewById(R.id.elevatio_etxt);
        phoneBatteryEditText = (EditText) findViewById(R.id.phone_battery_etxt);

        deviceBatteryText = (TextView) findViewById(R.id.device_battery_etxt);

        syncRecordLogText = (TextView) findViewById(R.id.sycn_record_log_txt);

        // The title bar's back view gets a BackClickListener built with this activity.
        findViewById(R.id.secondary_page_title_back).setOnClickListener(
                new BackClickListener(this));
        
        TextView titleText = ((TextView) (TextView) findViewById(R.id.secondary_page_title_text));
        titleText.setText("测试");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delegates straight to the DeviceTester singleton.
     */
    public void testJSON(View view) {
        DeviceTester.getInstance().testJson();
    }

    public void testConnectionParameters(View view) {
        
        TextView txtInterval = (TextView) findViewById(R.id.interval_txt);
        TextView txtSlave = (TextView) findViewById(R.id.slavelatency_txt);
        TextView txtTimeout = (TextView) findViewById(R.id.timeout_txt);

        // Short.parseShort throws NumberFormatException for empty text, non-digits or values
        // outside -32768..32767. For example, "40000" throws, so a bad field stops the handler.
        Short interval = Short.parseShort((String) txtInterval.getText().toString());
        Short slave = Short.parseShort(txtSlave.getText().toString());
        Short timeout = Short.parseShort(txtTimeout.getText().toString());
    }

    public void clearTotalRecord(View view) {  

    }
    
    public void writeFW(View view) {   

    }
    
    public void testFW(View view) {
        DeviceTester.getInstance().testFirmware();
    }
    
 
    public void testGPS(View view) {
 
    }

    public void testFriend(View view) {
   
    }

    public void testElevation(View view) {
     
    }

    public void testPhoneBattery(View view) {
  
    }

    public void testDeviceBattery(View view) {
  
    }

    public void testClock(View view) {
        // Calendar.getInstance gives the current time in the default time zone and locale.
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so December is logged as 11 while the day of month starts
        // at 1.
        int month = calendar.get(Calendar.MONTH);
        // The year is cast to short before logging; a four-digit year such as 2015 fits unchanged.
        short year = (short) calendar.get(Calendar.YEAR);
        
        Logger.info(TAG, "TestClock :" + hour + ":" + minute + ":" + second + ",day:" + day + ",month:" + month + ",year:" + year);
    }

    public void testRecord(View view) {
        Logger.info(TAG, "testGetCyclowatchData testGetCyclowatchData testGetCyclowatchData");
        DeviceManager instance = DeviceManager.getInstance();
        // With no connected device, a long toast is shown and the handler returns at once.
        boolean connected = instance.isConnected();
        if (!connected) {
            Toast.makeText(this, "与码表断开连接...", Toast.LENGTH_LONG).show();
            return;
        }

    }

    public void testUploadRecord(View view) {
        UploadManager.getInstance().uploadRecords();

    }
    
    public void testAddRecord(View view) {
        CycloWatchExeciseInfo[] cycloWatchExeciseInfos = buildTestRecords();
        // DataHelperImpl is used through the RequestSender type only to get the exercise-info
        // delegate that saves each record.
        RequestSender manager = new DataHelperImpl();
        for(CycloWatchExeciseInfo info : cycloWatchExeciseInfos) {
            // A null entry ends the whole loop with return, so the records after it are not saved.
            // buildTestRecords fills both slots, so here none is null.
            if (info == null) {
                Logger.info(TAG, "invalid cyclowatch data");
                return;
            }
            // Each record gets a fresh id from IdGenerator before it is logged, so the logged tag
            // matches the id that is saved.
            info.setRecordId(IdGenerator.nextId());
            Logger.info(TAG, "writeCyclowatchRidingIntoDB type:" + info.getRecordType() + ",distance:" + info.getDistance()
                    + ",duration:" + info.getTime() + ",avgspeed:" + info.getAvgSpeed() + ",startTime:" + info.getStartTime() + " ,tag:" + info.getRecordId());
            manager.getExerciseInfoDelegate().save(info, false);
        }
    }
    
    /**
     * Builds a fixed array of two type-1 records. They share the device serial id, max speed and
     * distance, and differ in average speed, time and start time.
     */
    private CycloWatchExeciseInfo[] buildTestRecords() {
        CycloWatchExeciseInfo[] cycloWatchRidingInfos = new CycloWatchExeciseInfo[2];
        
        CycloWatchExeciseInfo exeInfo = new CycloWatchExeciseInfo();
        exeInfo.setRecordType(1);
        exeInfo.setDeviceSerialId("cc:dd:bb:aa:cc:33");
        exeInfo.setAvgSpeed(22.3F);
        exeInfo.setMaxSpeed( 45.2F);
        exeInfo.setDistance( 30f);
        exeInfo.setTime(999999L);
        exeInfo.setStartTime("2015-12-24 10:06:00");
        
        cycloWatchRidingInfos[0] = exeInfo;
        
        
        exeInfo = new CycloWatchExeciseInfo();
        exeInfo.setRecordType(1);
        exeInfo.setDeviceSerialId("cc:dd:bb:aa:cc:33");
        exeInfo.setAvgSpeed(20.3F);
        exeInfo.setMaxSpeed( 45.2F);
        exeInfo.setDistance( 30f);
        exeInfo.setTime(9889L);
        exeInfo.setStartTime("2015-12-25 10:06:00");
        
        cycloWatchRidingInfos[1] = exeInfo;
        
        return cycloWatchRidingInfos;
    }


}
