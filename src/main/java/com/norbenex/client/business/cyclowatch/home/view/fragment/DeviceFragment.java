/*
 * Shows the device screen that the device fragments share. It inflates a common layout with a tip
 * text and a progress action button, places the subclass content layout in its child container,
 * and passes clicks and lifecycle events to a DevicePresenter. The presenter is created in
 * onCreate, attached in onViewCreated and destroyed in onDestroy, and it updates the screen
 * through the DeviceView methods here. Calls that leave the screen go to the activity through
 * Host. Subclasses choose the content layout, whether sync is supported, and how stats and dialogs
 * appear.
 */
package com.norbenex.client.business.cyclowatch.home.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclowatch.firmware.view.activity.ShowDeviceNewVerDlg;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;
import com.norbenex.client.customview.cyclowatch.CycloWatchProgressButton;

import java.util.List;

import unnamed.DevicePresenter;
import unnamed.DeviceView;
import unnamed.Logger;

public abstract class DeviceFragment extends BaseFragment implements
		View.OnClickListener, DeviceView {

	/**
	 * Callbacks the attached activity implements; host stays null when the activity does not
	 * implement this interface.
	 */
	public interface Host {
		public void startActivityForResult2(int requestCode);

		public void finishHost();

		public void onConnectDone();

		public void onDisconnect();
	}

	protected DeviceFragment.Host host;

	protected abstract boolean supportsSync();

	protected abstract void setupContent();

	protected abstract int getContentLayoutId();

	/**
	 * Handed to the host by startActivityForResult and matched in onActivityResult; results
	 * carrying any other request code are ignored here.
	 */
	private final int requestCode = 0x101;

	private CycloWatchProgressButton actionButton;

	private TextView tipText;

	private View rootView;

	private DevicePresenter presenter;

	/**
	 * Read from the args_auto_conn_or_sync argument, defaulting to true when the argument or
	 * bundle is absent, then passed to presenter.start on first creation.
	 */
	private boolean autoConnOrSync = true;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof DeviceFragment.Host) {
			this.host = (DeviceFragment.Host) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			autoConnOrSync = getArguments().getBoolean(
					"args_auto_conn_or_sync", true);
			Logger.info("DeviceFragment", "mAutoConnOrSync:" + autoConnOrSync);
		}

		presenter = new DevicePresenter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached view is reused as it is, so the content layout is added to child_container only
		// once; initViews and setupContent still run on every call to rebind the fields.
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater,
			        R.layout.fragment_device_info);
			FrameLayout framLayout = (FrameLayout) rootView
			        .findViewById(R.id.child_container);
			// Inflating with a null parent means the content layout's root layout_ attributes are
			// not applied inside the FrameLayout.
			framLayout.addView(inflater.inflate(getContentLayoutId(),
			        null));
		}

		initViews();
		setupContent();

		return rootView;
	}

	private void initViews() {
		tipText = (TextView) rootView.findViewById(R.id.cyclowatch_oper_tip);
		actionButton = (CycloWatchProgressButton) rootView
				.findViewById(R.id.cyclowatch_oper);
		actionButton.setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// attachView and setSyncSupported run before start, so the presenter already holds this
		// view and the subclass sync flag when it begins.
		presenter.attachView(this);
		presenter.setSyncSupported(supportsSync());
		// 界面恢复而非界面创建时，不要再去连接和同步了
		if (savedInstanceState == null) {
			autoConnectOrSync();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The null check and the reset afterwards keep a repeated onDestroy from destroying the
		// presenter twice.
		if (presenter != null) {
			presenter.destroy();
			presenter = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cyclowatch_oper:
			presenter.performAction();
			break;

		default:
			break;
		}
	}

	@Override
	public Context getContext() {
		// Returns the activity, so it is null while the fragment is detached.
		return getActivity();
	}

	@Override
	public void startActivityForResult() {
		// host is used without a null check here and in the next two methods, so they assume the
		// attached activity implements Host.
		this.host.startActivityForResult2(requestCode);
	}

	@Override
	public void finishHost() {
		host.finishHost();
	}

	@Override
	public void onDisconnect() {
		host.onDisconnect();
	}

	@Override
	public void setButtonText(String text) {
		actionButton.setBtnText(text);
	}

	@Override
	public void setTipText(String text) {
		tipText.setText(text);
	}

	@Override
	public void setButtonEnabled(boolean enabled) {
		// Clickable and enabled are set together so the two states stay in step.
		actionButton.setClickable(enabled);
		actionButton.setEnabled(enabled);
	}

	@Override
	public void setProgressVisible(boolean visible) {
		if (visible) {
			actionButton.startProgress();
		} else {
			actionButton.stopProgress();
		}
	}

	@Override
	public void showMessage(String msg) {
		showToast(msg);
	}

	private void autoConnectOrSync() {
		presenter.start(autoConnOrSync);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful result runs the presenter action again; any other result code shows the
		// bluetooth_close_label message instead.
		if (requestCode == this.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				presenter.performAction();
			} else {
				showToast(getString(R.string.bluetooth_close_label));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onPause();
	}

	@Override
	public boolean canExit() {
		// While the presenter reports sync unfinished, a progress toast is shown and true is
		// returned without consulting the base class.
		if (!presenter.isSyncFinished()) {
			showToast(getString(R.string.sync_cyclowatch_record_prog_ogoing));
			return true;
		}
		return super.canExit();
	}

	@Override
	public void showNewVersionDialog(int deviceType, boolean required,
			String packPath) {
		// Skipped when the fragment is detached, since the dialog is started from the activity.
		if (getActivity() != null) {
			ShowDeviceNewVerDlg.start(getActivity(), packPath, deviceType,
					required, false);
		}
	}

	/**
	 * Forwards a record list to presenter.handleExerciseList; XInfoFragment calls this when the
	 * user chooses to end unfinished records.
	 */
	public void setExerciseList(List<CycloWatchExeciseInfo> list) {
		presenter.handleExerciseList(list);
	}

	/**
	 * Forwards to presenter.stopSync and depends on the presenter that onDestroy clears.
	 */
	public void stopSyncing() {
		presenter.stopSync();
	}
}
