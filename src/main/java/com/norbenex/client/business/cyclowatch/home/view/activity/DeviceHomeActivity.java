/*
 * Home screen for a cycling watch. It hosts one info fragment under the tag "container_tag",
 * chosen by scan type, plus a title bar with back and settings buttons. It routes to the scan,
 * cycling history, settings, firmware update and sub-device screens. Three static factories build
 * the launch intent: a plain one, one with a scan type, or one with the open-firmware flag and a
 * firmware type. DeviceHomePresenter is started in initViews and released in onDestroy. The
 * fragment and the presenter call back through DeviceFragment.Host and DeviceHomeView. The
 * activity is kept in ActivityStack from creation to destruction.
 */
package com.norbenex.client.business.cyclowatch.home.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;
import com.norbenex.client.business.cyclowatch.home.view.fragment.DeviceFragment;
import com.norbenex.client.business.cyclowatch.home.view.fragment.W1InfoFragment;
import com.norbenex.client.business.cyclowatch.home.view.fragment.XInfoFragment;
import com.norbenex.client.business.cyclowatch.scan.view.ScanCycloWatchActivity;
import com.norbenex.client.business.cyclowatch.set.view.activity.CyclowatchSetActivity;
import com.norbenex.client.business.cyclowatch.sub.SubDeviceActivity;
import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.metadata.CycloWatch;

import unnamed.ActivityStack;
import unnamed.DeviceHomeView;
import unnamed.DeviceHomePresenter;

public class DeviceHomeActivity extends FragmentActivity implements View.OnClickListener, DeviceFragment.Host,
	DeviceHomeView {

	/**
	 * Request codes 0x99 (153) and 0x100 (256) tell scan and settings results apart in
	 * onActivityResult.
	 */
	private final int scanRequestCode = 0x99;
	private final int setRequestCode = 0x100;
	private Fragment xInfoFragment;
	private Fragment w1InfoFragment;
	private int scanType = -1;
	/**
	 * Holds the code last passed to startActivityForResult2, so that result can be forwarded to
	 * the fragment.
	 */
	private int enableBtRequestCode;
	private int fwType = -1;
	private boolean openFw = false;
	private DeviceHomePresenter presenter;

	public static Intent scanIntent(Context ctx, int type) {
		Intent intent = new Intent(ctx, DeviceHomeActivity.class);
		intent.putExtra("extra_scan_type", type);
		return intent;
	}

	public static Intent newIntent(Context ctx) {
		return new Intent(ctx, DeviceHomeActivity.class);
	}

	public static Intent fwIntent(Context ctx, int type) {
		Intent intent = new Intent(ctx, DeviceHomeActivity.class);
		intent.putExtra("extra_open_fw", true);
		intent.putExtra("extra_fw_type", type);
		return intent;
	}

	/*****************************************************************************************/
	/********************************** Activity life cycle **********************************/
	/*****************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyclowatch_home);
		ActivityStack.getInstance().add(this);
		initViews();
	}

	private void initViews() {
		// Missing extras leave scan type -1, open-firmware false and firmware type -1.
		scanType = getIntent().getIntExtra("extra_scan_type", -1);
		openFw = getIntent().getBooleanExtra("extra_open_fw", false);
		fwType = getIntent().getIntExtra("extra_fw_type", -1);
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.secondary_page_title_text)).setText(R.string.cyclo_watch);
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
		TextView btn = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		btn.setText(R.string.set_label);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);

		presenter = new DeviceHomePresenter(this);
		presenter.start();

		// With no scan type given, uses the bound watch's type, or 1 when no watch is bound.
		if (scanType == -1) {
			CycloWatch w = presenter.getBoundWatch();
			scanType = w == null ? 1 : w.getCyclowatchType();
		}

		// When opening firmware, the fragment is created with auto set to false, and the update
		// screen is started right after.
		showInfoFragment(!openFw);
		if (openFw) {
			routeFirmwareUpdate();
		}
	}

	/*****************************************************************************************/
	/*********************************** OnClickListener *************************************/
	/*****************************************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.secondary_page_title_btn_right:
			openSettings();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("container_tag");
		// The hosted fragment handles back first; default handling runs only if the fragment is
		// not a BaseFragment or does not consume it.
		if (!(fragment instanceof BaseFragment) || !((BaseFragment) fragment).onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.release();
		ActivityStack.getInstance().remove(this);
	}

	private void openSettings() {
		startActivityForResult(new Intent(DeviceHomeActivity.this, CyclowatchSetActivity.class), setRequestCode);
	}

	private void routeFirmwareUpdate() {
		// Type -1 opens nothing. Type 4 opens the sub-device screen with auto update. Any other
		// type opens FwUpdateActivity with no extras, so it runs in auto mode.
		if (-1 != fwType) {
			if (4 == fwType) {
				startSubDeviceActivity();
			} else {
				startFwUpdate();
			}
		}
	}

	/*****************************************************************************************/
	/******************************************* Fragment mgr ********************************/
	/*****************************************************************************************/
	private void showInfoFragment(boolean auto) {
		// Type 4 uses W1InfoFragment, which is created and committed only on the first call. Every
		// other type uses XInfoFragment, which is created once and committed again on each call.
		if (scanType == 4) {
			if (w1InfoFragment == null) {
				w1InfoFragment = W1InfoFragment.newInstance(auto);
				replaceFragment(w1InfoFragment);
			}
		} else {
			if (xInfoFragment == null) {
				xInfoFragment = XInfoFragment.newInstance(auto);
			}
			replaceFragment(xInfoFragment);
		}
	}

	private void replaceFragment(Fragment f) {
		// The fixed tag lets onBackPressed and onActivityResult find the current fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, f, "container_tag").commit();
	}

	/*****************************************************************************************/
	/******************************************* Presenter callback **************************/
	/*****************************************************************************************/
	@Override
	public void startScan() {
		startActivityForResult(ScanCycloWatchActivity.createIntent(this, scanType), scanRequestCode);
	}

	@Override
	public void openCyclingHistory() {
		Intent historyIntent = new Intent(this, CyclingHistoryActivity.class);
		historyIntent.putExtra("intent_data", 2);
		startActivity(historyIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == scanRequestCode) {// 从手环搜索列表返回
			// A successful scan passes RESULT_OK on to this screen's caller and keeps the screen
			// open; any other result closes it.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
			} else {
				finish();
			}
		} else if (requestCode == enableBtRequestCode) {
			// Forwards the Bluetooth-enable result to the hosted fragment, if one is attached.
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("container_tag");
			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void startActivityForResult2(int requestCode) {
		this.enableBtRequestCode = requestCode;
		// ACTION_REQUEST_ENABLE asks the user to turn Bluetooth on; the result returns to
		// onActivityResult under this code.
		startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
	}

	@Override
	public void onConnectDone() {
		// Marks the result for the caller but leaves the screen open.
		setResult(RESULT_OK);
	}

	@Override
	public void onDisconnect() {
		finish();
	}

	@Override
	public void finishHost() {
		finish();
	}

	public void startFwUpdate() {
		startActivity(new Intent(this, FwUpdateActivity.class));
	}

	public void startSubDeviceActivity() {
		Intent intent = new Intent(this, SubDeviceActivity.class);
		// Asks the sub-device screen to start its update automatically.
		intent.putExtra("extra_auto_update", true);
		startActivity(intent);
	}
}
