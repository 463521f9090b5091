/*
 * Device fragment variant that shows view_w_device_info with sync turned off. Setup, stats updates
 * and both dialogs do nothing, so presenter calls to them leave the screen unchanged. newInstance
 * stores the auto-connect flag under the argument key that DeviceFragment reads.
 */
package com.norbenex.client.business.cyclowatch.home.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;

import java.util.List;

public class W1InfoFragment extends DeviceFragment implements View.OnClickListener {

	public static W1InfoFragment newInstance(boolean autoConnOrSync) {
		W1InfoFragment fragment = new W1InfoFragment();
		Bundle args = new Bundle();
		args.putBoolean("args_auto_conn_or_sync", autoConnOrSync);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected boolean supportsSync() {
		return false;
	}

	@Override
	protected void setupContent() {

	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.view_w_device_info;
	}

	@Override
	public void updateStats(double distance, long duration, float calorie) {

	}

	@Override
	public void showAlreadyBoundDialog() {

	}

	@Override
	public void showUnendedRecordDialog(List<CycloWatchExeciseInfo> list) {
		
	}
}
