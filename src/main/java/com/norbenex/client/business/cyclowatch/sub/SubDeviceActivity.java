/*
 * Hosts a secondary page that shows either an empty-state fragment or the W1 detail fragment,
 * depending on whether the CycloWatch held by DeviceManager has a sub device. The activity
 * registers itself with ActivityStack from onCreate until onDestroy. It reads an auto-update flag
 * from the launching intent and hands it to the W1 fragment. As that fragment's W1Callback, it
 * answers a completed connection by setting RESULT_OK and then either closing or choosing the
 * fragment again, and it opens FwUpdateActivity when an upgrade is requested.
 */
package com.norbenex.client.business.cyclowatch.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;
import com.norbenex.client.business.cyclowatch.sub.view.fragment.NoOtherDeviceFragment;
import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;
import com.norbenex.client.metadata.CycloWatch;

import unnamed.ActivityStack;
import unnamed.DeviceManager;

public class SubDeviceActivity extends FragmentActivity
        implements View.OnClickListener, W1Fragment.W1Callback {
    /**
     * Both fragments are created lazily and then reused, so each later showDeviceFragment call
     * swaps between the same two instances instead of building new ones.
     */
    private Fragment w1Fragment, noDeviceFragment;

    /**
     * Read once in onCreate and passed to W1Fragment.newInstance only when that fragment is first
     * built; a reused instance keeps the value it was created with.
     */
    private boolean autoUpdate = false;

    public SubDeviceActivity() {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_device);

        ActivityStack.getInstance().add(this);
        // A missing "extra_auto_update" extra falls back to false, so no automatic connect is
        // started.
        autoUpdate = getIntent().getBooleanExtra("extra_auto_update", false);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    private void initViews() {
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.secondary_page_title_text)).setText(R.string.w1);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        showDeviceFragment();
    }

    /**
     * Only the title back button registers this listener, so any click reaching here closes the
     * page.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * When getCycloWatch returns null, nothing is committed and the container keeps its layout
     * contents. For example, a watch whose getSubDevice is null gets NoOtherDeviceFragment, and
     * any other watch gets the W1 fragment.
     */
    private void showDeviceFragment() {
        CycloWatch wtch = DeviceManager.getInstance().getCycloWatch();
        if (wtch != null) {
            if (wtch.getSubDevice() == null) {
                if (noDeviceFragment == null) {
                    noDeviceFragment = new NoOtherDeviceFragment();
                }
                replaceFragment(noDeviceFragment);
            } else {
                if (w1Fragment == null) {
                    w1Fragment = W1Fragment.newInstance(autoUpdate);
                }
                replaceFragment(w1Fragment);
            }
        }
    }

    /**
     * replace removes whichever fragment currently sits in container_layout before adding this
     * one; commit only schedules the transaction, so the swap happens asynchronously.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_layout, fragment).commit();
    }

    @Override
    public void onConnectionComplete() {
        // The OK result is set before branching, so the caller receives it whether the page closes
        // now or stays open.
        setResult(Activity.RESULT_OK);
        // If the device is disconnected the page closes; otherwise the fragment choice is made
        // again, so a sub device that is now gone shows the empty-state fragment.
        if (DeviceManager.getInstance().isDisconnected()) {
            onFinished();
        } else {
            showDeviceFragment();
        }
    }

    @Override
    public void onUpgradeRequested() {
        startActivity(new Intent(this, FwUpdateActivity.class));
    }

    @Override
    public void onFinished() {
        finish();
    }

}
