/*
 * Hosts the settings page for a paired cycle computer: it registers with ActivityStack for its
 * lifetime, logs a view event, and fills its container with the settings fragment that matches the
 * device type. The fragment calls back through SetFragment.Callback, and this activity opens the
 * wheel editors, SubDeviceActivity or an assist scan for it. The fragment picks the request codes,
 * and results reach it because onActivityResult hands them to the fragment found by the same tag
 * that replaceFragment uses.
 */
package com.norbenex.client.business.cyclowatch.set.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.SetWheelByInputActivity;
import com.norbenex.client.business.cyclowatch.SetWheelByListActivity;
import com.norbenex.client.business.cyclowatch.scan.view.ScanCycloWatchActivity;
import com.norbenex.client.business.cyclowatch.set.view.fragment.SetFragment;
import com.norbenex.client.business.cyclowatch.set.view.fragment.W1SetFragment;
import com.norbenex.client.business.cyclowatch.set.view.fragment.X1ProSetFragment;
import com.norbenex.client.business.cyclowatch.set.view.fragment.X1SetFragment;
import com.norbenex.client.business.cyclowatch.sub.SubDeviceActivity;
import com.norbenex.client.metadata.CycloWatch;

import unnamed.Analytics;
import unnamed.ActivityStack;
import unnamed.DeviceManager;

/**
 * 码表设置新主页面
 */
public class CyclowatchSetActivity extends FragmentActivity implements View.OnClickListener, SetFragment.Callback {

    public CyclowatchSetActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cyclowatch_new_set);
        // Added here and removed in onDestroy, so the stack holds this activity only while it
        // exists.
        ActivityStack.getInstance().add(this);

        Analytics.onEvent(this, "View_WD12");

        initTitleBar();
        initSetFragment();
    }

    private void initTitleBar() {
        TextView titleTextView = (TextView) findViewById(R.id.secondary_page_title_text);
        titleTextView.setText(R.string.title_cyclowatch_label);

        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
    }

    private void initSetFragment() {
        int cycloWatchType = DeviceManager.getInstance().getCycloWatchType();
        // -1 means the manager has no type; the stored watch's type is used only when it has a
        // non-empty address.
        if (cycloWatchType == -1) {
            CycloWatch cycloWatch = DeviceManager.getInstance().getCycloWatch();
            if (cycloWatch != null && !TextUtils.isEmpty(cycloWatch.getAddress())) {
                cycloWatchType = cycloWatch.getCyclowatchType();
            }
        }

        // Types 1, 2 and 4 get a fragment; any other value, including -1 when there is no stored
        // watch, leaves the container empty.
        switch (cycloWatchType) {
            case 1:
                replaceFragment(new X1SetFragment());
                break;
            case 2:
                replaceFragment(new X1ProSetFragment());
                break;
            case 4:
                replaceFragment(new W1SetFragment());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onSecondaryAction() {
        finish();
    }

    @Override
    public void onParamSelect(int editorType, int paramType) {
        // Editor type 1 opens the input editor and every other value opens the list editor.
        Intent intent = editorType == 1 ? new Intent(this, SetWheelByInputActivity.class)
                : new Intent(this, SetWheelByListActivity.class);

        // paramType is the request code, so the fragment can tell which parameter came back; the
        // support FragmentActivity only accepts request codes that fit in the lower 16 bits.
        startActivityForResult(intent, paramType);
    }

    @Override
    public void onItemAction(int actionType) {
        Intent intent = new Intent(this, SubDeviceActivity.class);
        startActivityForResult(intent, actionType);
    }

    @Override
    public void onRefreshRequested() {
        // Opens the scan page in assist mode, type 4, which on success goes on to
        // SubDeviceActivity.
        startActivity(ScanCycloWatchActivity.createAssistIntent(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tag matches the one in replaceFragment; when no fragment was added for the device
        // type, the result is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("set_container_tag");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, fragment, "set_container_tag").commit();
    }

}
