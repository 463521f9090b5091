/*
 * Shows a W1 sub device's serial number and firmware version and drives its unbind, version-check
 * and connect flows. Button clicks go to W1ActionHandler, and connecting goes through
 * W1DevicePresenter. Both are created in onCreate, attached with this fragment as their W1View in
 * onViewCreated, and detached and nulled in onDestroy; between those points they drive the show
 * and dismiss methods here. Results reach the host activity through W1Callback, but only when the
 * host implements it.
 */
package com.norbenex.client.business.cyclowatch.sub.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclowatch.CycloWatchSetItemView;

import unnamed.ConfirmCallback;
import unnamed.CancelConnectListener;
import unnamed.DialogUtils;
import unnamed.DisconnectClickListener;
import unnamed.DismissClickListener;
import unnamed.RetryCancelListener;
import unnamed.RetryClickListener;
import unnamed.UpgradeClickListener;
import unnamed.W1ActionHandler;
import unnamed.W1DevicePresenter;
import unnamed.W1View;

public class W1Fragment extends BaseFragment implements W1View {
    /**
     * Both items are bound by ButterKnife.bind in onCreateView and released by unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @Bind(R.id.sn_layout_id)
    CycloWatchSetItemView mSnItem;
    @Bind(R.id.version_layout_id)
    CycloWatchSetItemView mVerItem;

    private View rootView;

    /**
     * Stays null when the host does not implement W1Callback; every use checks for null, so the
     * close, upgrade and completion paths then do nothing toward the host.
     */
    private W1Callback listener;

    /**
     * Both controllers exist from onCreate until releaseControllers nulls them in onDestroy, so
     * click handlers and confirm must not run outside that window.
     */
    private W1ActionHandler actionHandler;
    private W1DevicePresenter devicePresenter;

    private boolean autoUpdate = false;

    /**
     * Kept as a field so dismissConnectingDialog can close the dialog opened by
     * showConnectingDialog; each new show overwrites the previous reference.
     */
    public Dialog connectingDialog;

    // Used by the dialog click listeners
    public static void confirm(W1Fragment fragment) {
        fragment.onConfirmed();
    }

    public static W1DevicePresenter getDevicePresenter(W1Fragment fragment) {
        return fragment.devicePresenter;
    }

    @OnClick(R.id.abort_btn_id)
    public void onUnbindClick() {
        actionHandler.requestUnbind();
    }

    @OnClick(R.id.version_layout_id)
    public void onVerClick() {
        actionHandler.checkVersion();
    }

    public interface W1Callback {
        void onConnectionComplete();
        void onUpgradeRequested();
        void onFinished();
    }

    public W1Fragment() {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The flag travels in the arguments bundle, which is restored when the system recreates the
     * fragment through its no-argument constructor. For example, newInstance(true) stores
     * "auto_update"=true, and onCreate reads it back as true.
     */
    public static W1Fragment newInstance(boolean autoUpdate) {
        W1Fragment fragment = new W1Fragment();
        Bundle args = new Bundle();
        args.putBoolean("auto_update", autoUpdate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof W1Callback) {
            listener = (W1Callback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            autoUpdate = getArguments().getBoolean("auto_update", false);
        }
        actionHandler = new W1ActionHandler();
        devicePresenter = new W1DevicePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view returned by getCachedView is reused when there is one, and fragment_w1 is
        // inflated only when it is null; binding still runs every time because onDestroyView
        // unbinds.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.fragment_w1);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controllers are attached before start and loadInitialState so that they already hold
        // this view when those calls begin.
        actionHandler.attachView(this);
        devicePresenter.attachView(this);
        devicePresenter.start();
        loadInitialState();
        // A saved state means the fragment is being restored, so auto-connect runs only on first
        // creation and is not repeated after a configuration change.
        if (savedInstanceState == null) {
            if (autoUpdate) {
                devicePresenter.connectDevice();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseControllers();
    }

    private void releaseControllers() {
        // The null checks let this run even when the controllers were never created or were
        // already released.
        if (actionHandler != null) {
            actionHandler.detachView();
        }
        actionHandler = null;
        if (devicePresenter != null) {
            devicePresenter.detachView();
        }
        devicePresenter = null;
    }

    private void loadInitialState() {
        bindLabels();
        actionHandler.loadDeviceInfo();
    }

    private void bindLabels() {
        mVerItem.setLabel(getString(R.string.w1_version_label));
        mSnItem.setLabel(getString(R.string.w1_sn_label));
        // The serial item's right divider is hidden, while the version item keeps its default
        // divider.
        mSnItem.setRightDividerVisibility(View.GONE);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showSn(String sn) {
        mSnItem.setContent(sn);
    }

    @Override
    public void showVersion(String v) {
        mVerItem.setContent(v);
    }

    @Override
    public void showUpgradeTip(boolean upgrade) {
        if (upgrade) {
            mVerItem.setRedTipVisibility(View.VISIBLE);
        } else {
            mVerItem.setRedTipVisibility(View.GONE);
        }
    }

    @Override
    public void showTip(String title) {
        showToast(title);
    }

    @Override
    public void showDisconnectDialog() {
        // The cancel button only dismisses the dialog; the confirm button is relabelled "abort"
        // and given a DisconnectClickListener built with this fragment and the dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setContentView(R.layout.common_dialog);
        TextView content = (TextView) dialog.findViewById(R.id.content_id);
        content.setText(getString(R.string.disconnect_w1_tip));
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel_btn_id);
        cancel.setOnClickListener(new DismissClickListener(this, dialog));
        TextView confirm = (TextView) dialog.findViewById(R.id.ok_btn_id);
        confirm.setText(getString(R.string.abort));
        confirm.setOnClickListener(new DisconnectClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void showNewFirmware(String summery) {
        showMessageDialog(summery);
        // The red tip is turned on here regardless of any earlier showUpgradeTip(false).
        mVerItem.setRedTipVisibility(View.VISIBLE);
    }

    @Override
    public void showCheckingFirmware() {
        showProgressDialog(getString(R.string.checking_firmware));
    }

    @Override
    public void hideCheckingFirmware() {
        dismissProgressDialog();
    }

    private void showMessageDialog(String summery) {
        // When the fragment is detached, getActivity is null and the dialog is skipped without any
        // error.
        if (getActivity() != null) {
            DialogUtils.showDialog(getActivity(), summery, new ConfirmCallback(this));
        }
    }

    @Override
    public void showConnectingDialog() {
        if (getActivity() != null) {
            connectingDialog = new Dialog(getActivity(), R.style.CustomDialog);
            connectingDialog.setContentView(R.layout.cyclowatch_connecting_blue_dlg);
            TextView title = (TextView) connectingDialog.findViewById(R.id.conn_title);
            title.setText(getString(R.string.w1_connecting_tip));
            // Because the dialog cannot be cancelled, the back key does not close it; only its
            // cancel button or dismissConnectingDialog does.
            connectingDialog.setCancelable(false);
            TextView tip = (TextView) connectingDialog.findViewById(R.id.conn_tip);
            tip.setText(getString(R.string.conn_w1_tip));
            View cancel = connectingDialog.findViewById(R.id.cancel_btn_id);
            cancel.setOnClickListener(new CancelConnectListener(this));
            connectingDialog.show();
        }
    }

    @Override
    public void dismissConnectingDialog() {
        // The isShowing check skips a dialog that is already closed, and any exception thrown by
        // dismiss is discarded so the caller's flow continues.
        if (connectingDialog != null && connectingDialog.isShowing()) {
            try {
                connectingDialog.dismiss();
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void showConnectSuccessDialog() {
        if (getActivity() != null) {
            Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
            dialog.setContentView(R.layout.cyclowatch_start_success_dlg);
            TextView label = (TextView) dialog.findViewById(R.id.conn_success_label);
            label.setText(R.string.connect_w1_success);
            dialog.setCancelable(false);
            TextView ok = (TextView) dialog.findViewById(R.id.btn_ok);
            // The positive button is relabelled as an upgrade action and wired to
            // UpgradeClickListener, while the negative button only dismisses the dialog.
            ok.setText(getString(R.string.upgrade));
            ok.setOnClickListener(new UpgradeClickListener(this, dialog));
            TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
            cancel.setText(getString(R.string.cancel_label));
            cancel.setOnClickListener(new DismissClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    public void showConnectFailedDialog() {
        if (getActivity() != null) {
            Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
            dialog.setContentView(R.layout.cyclowatch_connect_failed_dlg);
            TextView content = (TextView) dialog.findViewById(R.id.conn_failed_label);
            content.setText(getString(R.string.w1_connect_failed_tip));
            dialog.setCancelable(false);

            // Both buttons receive the fragment and the dialog, so each listener can close the
            // dialog before it acts.
            dialog.findViewById(R.id.cancel_btn_id).setOnClickListener(
                    new RetryCancelListener(this, dialog));
            dialog.findViewById(R.id.ok_btn_id).setOnClickListener(
                    new RetryClickListener(this, dialog));

            dialog.show();
        }
    }

    @Override
    public void openFirmwareUpdate() {
        // The host is asked to open the firmware update first, and only then is the page closed;
        // with a null listener neither happens.
        if (listener != null) {
            listener.onUpgradeRequested();
            closePage();
        }
    }

    @Override
    public void closePage() {
        if (listener != null) {
            listener.onFinished();
        }
    }

    private void onConfirmed() {
        // The unbind runs before the host is told, so SubDeviceActivity re-checks the device state
        // only after the unbind has been requested.
        actionHandler.unbind();
        if (listener != null) {
            listener.onConnectionComplete();
        }
    }
}
