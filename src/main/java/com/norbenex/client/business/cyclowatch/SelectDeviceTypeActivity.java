/*
 * Screen for picking which device model to connect. A fixed list of two entries feeds the adapter,
 * and tapping an entry stores its type and runs navigateToHome. navigateToHome requires Bluetooth
 * and then the network before it starts the device home screen for scanning. Each missing
 * condition opens a dialog whose retry runs the same checks again, and activity results with code
 * 1 or 2 either close this screen or repeat the checks after Bluetooth has been enabled.
 */
package com.norbenex.client.business.cyclowatch;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.home.view.activity.DeviceHomeActivity;
import com.norbenex.client.business.cyclowatch.model.ConnDeviceType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConnectionChecker;
import unnamed.CyclingTextUtils;
import unnamed.DeviceTypeAdapter;

public class SelectDeviceTypeActivity extends BaseActivity implements View.OnClickListener {
    private ListView deviceList;

    private DeviceTypeAdapter deviceAdapter;
    private TextView marketButton;

    /**
     * Set by the list click before navigateToHome runs, which passes it on to the device home
     * screen.
     */
    private int deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device_type);
        initViews();
        loadDeviceTypes();

        // The listener reads the type from the adapter item at the tapped position, which
        // loadDeviceTypes has just filled.
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ConnDeviceType type = (ConnDeviceType) deviceAdapter.getItem(position);
                deviceType = type.getType();
                navigateToHome();
            }
        });
    }

    private void initViews() {
        marketButton = (TextView) findViewById(R.id.market_btn);
        deviceList = (ListView) findViewById(R.id.device_list);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.secondary_page_title_text)).setText(R.string.ai_device);
        deviceAdapter = new DeviceTypeAdapter(this);
        deviceList.setAdapter(deviceAdapter);
        marketButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;

            case R.id.market_btn:
                CyclingTextUtils.openMarket(this, CyclingTextUtils.getMarketUrl(this));
                break;
            default:
                break;
        }
    }

    private void loadDeviceTypes() {
        List<ConnDeviceType> deviceList = new ArrayList<ConnDeviceType>();

        ConnDeviceType x1 = new ConnDeviceType();
        // Types 1 and 2 are the values passed on as deviceType; the names are shown as given and
        // the descriptions come from resources.
        x1.setType(1);
        x1.setName("X1");
        x1.setDesc(getString(R.string.x1_desc));
        deviceList.add(x1);

        ConnDeviceType x1_pro = new ConnDeviceType();
        x1_pro.setType(2);
        x1_pro.setName("X1 Pro");
        x1_pro.setDesc(getString(R.string.x1_pro_desc));
        deviceList.add(x1_pro);

        deviceAdapter.setDeviceTypes(deviceList);
    }
    
    private void navigateToHome() {
        // Bluetooth is checked before the network, so with both off only the Bluetooth dialog
        // appears; after a retry, the network dialog can follow.
        if(!ConnectionChecker.isBluetoothEnabled()) {
            showOpenBluetoothDialog();
        } else if(!ConnectionChecker.isNetworkAvailable()) {
            showNoNetworkDialog();
        } else {
            // Request code 1 marks the device home screen, and an OK result from it finishes this
            // screen.
            startActivityForResult(DeviceHomeActivity.scanIntent(this, deviceType), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so a refused Bluetooth request leaves the user on
        // this list with no dialog.
        if(resultCode == RESULT_OK) {
            if(requestCode == 1) {
                finish();
            } else if(requestCode == 2){
                // Code 2 is the Bluetooth enable request; once it is granted, the checks run again
                // and can go on to the network check or the device home screen.
                navigateToHome();
            }
        }
    }
    /**
     * 显示网络不可用提示框
     */
    private void showNoNetworkDialog() {

        final Dialog dlg = new Dialog(this, R.style.CustomDialog);
        dlg.setContentView(R.layout.bluetooth_close_or_no_net_view);
        dlg.findViewById(R.id.retry_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg.dismiss();
                navigateToHome();
            }
        });
        dlg.show();
    }
    
    /**
     * 显示蓝牙未开启提示框
     */
    private void showOpenBluetoothDialog() {

        final Dialog dlg = new Dialog(this, R.style.CustomDialog);
        dlg.setContentView(R.layout.cyclowatch_open_blue_dlg);
        ((TextView)dlg.findViewById(R.id.cancel_btn_id)).setText(getString(R.string.retry));
        dlg.findViewById(R.id.cancel_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg.dismiss();
                navigateToHome();
            }
        });

        dlg.findViewById(R.id.ok_btn_id).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dlg.dismiss();
                // Asks the system to turn on Bluetooth; the answer comes back through
                // onActivityResult with request code 2.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
            }
        });
        dlg.show();
    }

}
