/*
 * Shows the sub device linked to the current watch: a listing fragment when one exists, or an
 * empty-state fragment when none does. The activity is in ActivityStack for its lifetime. When the
 * listing fragment reports an unbind, it checks the watch again, swaps fragments and sets
 * RESULT_OK.
 */
package com.norbenex.client.business.cyclowatch;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.CycloWatch;

import unnamed.ActivityStack;
import unnamed.DeviceManager;

public class SubDeviceActivity extends FragmentActivity implements View.OnClickListener, OtherDeviceFragment.UnbindListener {

    private Fragment otherDeviceFragment;
    private Fragment noOtherDeviceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_device);
        // Removed again in onDestroy, so the stack holds this activity only while it is alive.
        ActivityStack.getInstance().add(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    private void initViews() {
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        TextView tv = (TextView) this.findViewById(R.id.secondary_page_title_text);
        tv.setText(R.string.other_device);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        showSubDeviceFragment();
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered here, so any click closes the screen.
        finish();
    }

    private void showSubDeviceFragment() {
        // If there is no current watch, no fragment is placed.
        CycloWatch cycloWatch = DeviceManager.getInstance().getCycloWatch();
        if (cycloWatch != null) {
            if (cycloWatch.getSubDevice() == null) {
                // The empty-state fragment is created and placed only on the first call that needs
                // it; the listing fragment is reused and placed again on every call.
                if (noOtherDeviceFragment == null) {
                    noOtherDeviceFragment = new NoOtherDeviceFragment();
                    replaceFragment(noOtherDeviceFragment);
                }
            } else {
                if (otherDeviceFragment == null) {
                    otherDeviceFragment = new OtherDeviceFragment();
                }
                replaceFragment(otherDeviceFragment);
            }
        }
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, fragment).commit();
    }

    @Override
    public void onUnbound() {
        showSubDeviceFragment();
        setResult(Activity.RESULT_OK);
    }
}
