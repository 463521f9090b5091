/*
 * Base screen that checks a wheel size supplied by a subclass, sends it to the connected device
 * and handles the device's reply. applyWheelSize reads the size through the abstract getters.
 * sendWheelCircle checks the connection, the range and the stored watch data, then updates the
 * wheel parameters and sends the command. SetWheelCallback passes the reply to onSetWheelSuccess
 * or to a failure toast. The extra read in onCreate decides whether success shows a dialog or just
 * closes the screen.
 */
package com.norbenex.client.business.cyclowatch;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.model.CycloWatchData;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetParam;
import com.norbenex.client.business.cyclowatch.set.view.activity.CyclowatchSetActivity;

import unnamed.CyclingTextUtils;
import unnamed.DeviceCallback;
import unnamed.DeviceManager;
import unnamed.WheelParamManager;

public abstract class BaseSetWheelActivity extends BaseActivity {
    /**
     * The range is inclusive at both ends: 100 and 2400 pass, while 99 and 2401 show the range
     * toast and nothing is sent.
     */
    private final int maxWheelSize = 2400; // 最大轮径长度
    private final int minWheelSize = 100;  // 最小轮径长度
    
    /**
     * Stored by applyWheelSize because the success handler runs later, from the device callback,
     * and needs the value that was sent.
     */
    private int wheelSize;  // 轮径长度
    private SetWheelCallback wheelCallback;
    
    private boolean fromSetWheel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // True when the screen was started with the wheel-setting extra; success then keeps the
        // screen open behind a confirmation dialog instead of finishing.
        fromSetWheel = getIntent().getBooleanExtra("extra.setwheel", false);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Drops the callback reference; a reply that arrives after this point is also ignored,
        // because the callback checks isFinishing.
        wheelCallback = null;
    }
    
    public void applyWheelSize() {
        wheelSize = getWheelSize();
        sendWheelCircle(wheelSize);
    }
    
    /**
     * 设置轮径长度
     * 
     * @param wheel_circle
     */
    private void sendWheelCircle(final int wheel_circle) {

        // The checks run in this order: connection, range, stored settings. Each failed check
        // returns before any parameter or device state changes.
        if(!DeviceManager.getInstance().isConnected()) {
            CyclingTextUtils.showToast(this, getString(R.string.device_disconnect_tip));
            return;
        }
        
        if (wheel_circle > maxWheelSize || wheel_circle < minWheelSize) {
            CyclingTextUtils.showToast(this,
                    String.format(getString(R.string.wheel_size_format_str), minWheelSize,
                            maxWheelSize));
            return;
        }
        
        CycloWatchData watchData = DeviceManager.getInstance().getWatchData();
        if(watchData == null || watchData.getSetParam() == null) {
            return;
        }
        
        // Created on first use and then reused, so repeated sends share one callback instance.
        if (wheelCallback == null) {
            wheelCallback = new SetWheelCallback();
        }

        // The wheel parameters and the cached setting are updated before the device replies, so
        // they already hold the new value even if the device then reports failure.
        updateWheelParams(wheel_circle);
        watchData.getSetParam().setWheelCircle(wheel_circle);
        DeviceManager.getInstance().setWheelCircle(wheel_circle, wheelCallback);
    }
    
    /**
     * 轮径设置成功之后的操作
     */
    private void onSetWheelSuccess() {
        setResult(RESULT_OK);
        
        CycloWatchData watchData = DeviceManager.getInstance().getWatchData();
        CycloWatchSetParam currentSetParam = watchData.getSetParam();
        
        // From the wheel-setting entry, the cached settings are replaced by a fresh object that
        // holds only the new wheel size. Otherwise the current object is updated in place and the
        // screen closes.
        if(fromSetWheel) {
            CycloWatchSetParam newSetParam = new CycloWatchSetParam();
            newSetParam.setWheelCircle(wheelSize);
            watchData.setSetParam(newSetParam);
            
            // 从设置轮径入口进入时显示成功提示框
            showSuccessDialog();
        } else {
            currentSetParam.setWheelCircle(wheelSize);
            watchData.setSetParam(currentSetParam);
            finish();
        }
        
    }
    
    private void showSuccessDialog() {
        final Dialog dlg = new Dialog(this, R.style.CustomDialog);
        dlg.setContentView(R.layout.wheel_set_success_dlg);
        dlg.setCancelable(false);
        
        dlg.findViewById(R.id.ok_btn_id).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {

                dlg.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        
        dlg.findViewById(R.id.more_btn_id).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {

                dlg.dismiss();
                startCyclowatchSetActivity();
            }
        });
        
        dlg.show();
    }
    
    private void startCyclowatchSetActivity() {
        Intent intent = new Intent(BaseSetWheelActivity.this, CyclowatchSetActivity.class);
        startActivity(intent);
        finish();
    }
    
    /**
     * 更新轮径参数
     *
     */
    private void updateWheelParams(int wheelLen) {
        // Wheel parameters are recomputed only when both subclass values are positive; a zero or
        // negative value skips this update, but the size is still sent to the device.
        float circlePerimeter = getWheelDiameter();

        float wheelSpeed = getWheelSpeed();
        if (circlePerimeter > 0 && wheelSpeed > 0) {
            WheelParamManager.getInstance().updateWheelParams(circlePerimeter, wheelSpeed, wheelLen, null);
        }
    }
    
    /**
     * 轮径设置回调
     * 
     */
    class SetWheelCallback extends DeviceCallback {
        
        @Override
        public void onSetWheelCircle(int code) {

            // Replies are ignored once the screen is finishing; code 0 means success and any other
            // code shows the failure toast.
            if (!isFinishing()) {
                if (code == 0) {
                    onSetWheelSuccess();
                } else {
                    CyclingTextUtils.showToast(BaseSetWheelActivity.this,
                            getString(R.string.wheel_set_fail_tip));
                }
            }
        }
    }
    
    abstract int getWheelSize();
    abstract float getWheelDiameter();
    abstract int getWheelSpeed();
    
}
