/*
 * Activity that hosts the dialogs for a new device-version prompt and the data sync that goes with
 * it, both driven by SyncPresenter. start packs the description, sync flag, device type and entry
 * flag into intent extras. onCreate reads those extras, builds and attaches the presenter, stores
 * the device type in DeviceTypeStore, and then starts the presenter. The presenter calls back
 * through SyncView to show or dismiss the confirm and sync dialogs, report sync progress, show
 * tips and finish the activity.
 */
package com.norbenex.client.business.cyclowatch.firmware.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.DialogUtils;
import unnamed.DeviceTypeStore;
import unnamed.SyncPresenter;
import unnamed.SyncView;
import unnamed.DialogClickListener;

public class ShowDeviceNewVerDlg extends BaseActivity implements SyncView {

	private Dialog confirmDialog;
	private Dialog syncDialog;
	private TextView syncText;
	private SyncPresenter syncPresenter;
	private boolean requiredSync = true;
	private String description;
	private int deviceType = -1;
	private boolean fromMainEntry = false;

	public static void start(Context context, String desc, int deviceType, boolean requiredSync, boolean fromMainEntry) {
		Intent intent = new Intent(context, ShowDeviceNewVerDlg.class);
		intent.putExtra("extra_ver_desc", desc);
		intent.putExtra("extra_required_sync", requiredSync);
		intent.putExtra("extra_device_type", deviceType);
		intent.putExtra("extra_from_main_entry", fromMainEntry);
		// Opens without a transition; finishWithoutAnimation also removes the exit transition.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must be read first because the presenter is built from them.
		readIntentExtras();
		syncPresenter = new SyncPresenter(fromMainEntry, deviceType, requiredSync, description);
		syncPresenter.attachView(this);
		DeviceTypeStore.getInstance().setDeviceType(deviceType);
		syncPresenter.start();
	}

	private void readIntentExtras() {
		if (getIntent() != null) {
			description = getIntent().getStringExtra("extra_ver_desc");
			// Defaults: sync required, device type -1, and not from the main entry; with no
			// intent, the field initializers give the same values.
			requiredSync = getIntent().getBooleanExtra("extra_required_sync", true);
			deviceType = getIntent().getIntExtra("extra_device_type", -1);
			fromMainEntry = getIntent().getBooleanExtra("extra_from_main_entry", false);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		int type = intent.getIntExtra("extra_device_type", -1);
		// An extra that is missing reads as -1. A different type finishes this instance and
		// relaunches with the new intent, so the presenter is rebuilt for that type; the same type
		// keeps the current instance.
		if (syncPresenter == null || syncPresenter.getDeviceType() != type) {
			// type changed, the activity was not created with the type
			finish();
			startActivity(intent);
		} else {
			super.onNewIntent(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the presenter, then dismisses both dialogs if they are showing and clears their
		// references.
		syncPresenter.release();
		dismissConfirmDialog();
		dismissSyncDialog();
	}

	@Override
	public void showConfirmDialog(String msg) {
		// The click listener is given this activity; the old dialog reference is overwritten
		// without being dismissed.
		confirmDialog = DialogUtils.showDialog(ShowDeviceNewVerDlg.this, msg, new DialogClickListener(
			ShowDeviceNewVerDlg.this));
	}

	/**
	 * Static accessor that returns the presenter of the given instance.
	 */
	public static SyncPresenter getSyncPresenter(ShowDeviceNewVerDlg context) {
		return context.syncPresenter;
	}

	@Override
	public void dismissConfirmDialog() {
		if (null != confirmDialog && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		confirmDialog = null;
	}

	@Override
	public void showSyncDialog() {
		syncDialog = new Dialog(this, R.style.CustomDialog);
		syncDialog.setContentView(R.layout.dialog_with_sync);
		// Back cannot dismiss this dialog; it closes only through dismissSyncDialog.
		syncDialog.setCancelable(false);
		// Kept so progress updates can reach the dialog's text; updateSyncProgress does nothing
		// until the dialog has been shown.
		syncText = (TextView) syncDialog.findViewById(R.id.syncing);
		syncDialog.show();
	}

	@Override
	public void dismissSyncDialog() {
		if (null != syncDialog && syncDialog.isShowing()) {
			syncDialog.dismiss();
		}
		syncDialog = null;
	}

	@Override
	public void updateSyncProgress(int progress) {
		if (null != syncText) {
			String unit = getString(R.string.sync_progress_tip);
			// The localized template is filled with the progress value, for example 45.
			syncText.setText(String.format(unit, progress));
		}
	}

	@Override
	public void showTip(int strId) {
		showToast(getString(strId));
	}

	@Override
	public void startAndFinish(Intent intent) {
		if (null != intent) {
			startActivity(intent);
		}
		finishWithoutAnimation();
	}

	@Override
	public void finishWithoutAnimation() {
		finish();
		// Passing 0, 0 after finish suppresses the exit animation.
		overridePendingTransition(0, 0);
	}

	@Override
	public Context getContext() {
		return this;
	}
}
