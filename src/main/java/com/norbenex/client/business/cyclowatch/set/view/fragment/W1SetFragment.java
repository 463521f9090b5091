/*
 * Settings screen for the base watch model: it shows firmware version and serial number, starts
 * the unbind flow and reacts to presenter calls about firmware checks. createPresenter makes a
 * W1SetPresenter and passes it up, so the base class and this class refer to the same object,
 * which then drives the view through the W1SetView methods. Unbinding runs through tryUnbind, then
 * a confirm dialog whose listeners reach the presenter through getPresenter, then
 * showUnbindingDialog and dismissUnbindDialog.
 */
package com.norbenex.client.business.cyclowatch.set.view.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.CycloWatchSetItemView;
import com.norbenex.client.business.cyclowatch.firmware.view.activity.ShowDeviceNewVerDlg;

import unnamed.AbortCancelListener;
import unnamed.AbortConfirmListener;
import unnamed.DeviceManager;
import unnamed.W1SetPresenter;

public class W1SetFragment extends SetFragment {

    /**
     * Same object as the base class presenter, kept with its concrete type; set in setPresenter or
     * createPresenter.
     */
    private W1SetPresenter presenter;

    @Bind(R.id.version_layout_id)
    CycloWatchSetItemView mVerItem;

    @Bind(R.id.sn_layout_id)
    CycloWatchSetItemView mSnItem;

    Dialog unbindDialog;

    // Accessor used by the dialog listener classes
    public static W1SetPresenter getPresenter(W1SetFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public void setPresenter(W1SetPresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = presenter;
    }

    public W1SetFragment() {
        // Never true; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void bindView() {
        super.bindView();
        presenter.attachView(this);
    }

    @Override
    protected void createPresenter() {
        presenter = new W1SetPresenter();
        super.setPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cyclowatch_w1_set;
    }

    @Override
    protected void initData() {
        mSnItem.setContent(presenter.getSerialNumber());
        // initViews is virtual, so subclass overrides add their own rows' labels in this same
        // pass.
        initViews();
    }

    protected void initViews() {
        mVerItem.setLabel(getString(R.string.cyclowatch_set_version_label));
        mSnItem.setLabel(getString(R.string.cyclowatch_set_sn_label));
        mSnItem.setRightDividerVisibility(View.GONE);
    }

    @OnClick(R.id.abort_btn_id)
    public void onUnbindClick() {
        tryUnbind();
    }

    @OnClick(R.id.version_layout_id)
    public void onVerClick() {
        presenter.onVersionClick();
    }

    @Override
    public void setVersionText(String text) {
        mVerItem.setContent(text);
    }

    @Override
    public void setVersionVisible(boolean visible) {
        if(visible) {
            mVerItem.setRedTipVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tip's space in the row, unlike GONE.
            mVerItem.setRedTipVisibility(View.INVISIBLE);
        }
    }


    private void tryUnbind() {

        // The checks run in order: while cycling, the cycling toast wins even with no network.
        // Only when both checks pass is the confirm dialog shown.
        if(presenter.isCycling()) {
            showToast(getString(R.string.cycling_not_allowed_abort));

        } else if(!isNetworkAvailable()) {
            showToast(getString(R.string.net_invalid));

        } else {
            showAbortDialog();
        }
    }

    private void showAbortDialog() {

        Dialog abortDlg = new Dialog(getActivity(), R.style.CustomDialog);
        abortDlg.setContentView(R.layout.common_dialog);
        // The message depends on whether the device is connected at the moment the dialog opens.
        boolean isConn = DeviceManager.getInstance().isConnected();
        int contentId = isConn ? R.string.abort_device_label : R.string.no_conn_abort_device_label;
        TextView content = (TextView) abortDlg.findViewById(R.id.content_id);
        content.setText(getString(contentId));

        TextView cancelBtn = (TextView) abortDlg.findViewById(R.id.cancel_btn_id);
        cancelBtn.setText(getString(R.string.cancel));
        // Each listener receives this fragment and the dialog.
        cancelBtn.setOnClickListener(new AbortCancelListener(this, abortDlg));

        TextView okBtn = (TextView) abortDlg.findViewById(R.id.ok_btn_id);
        okBtn.setText(getString(R.string.abort));
        okBtn.setOnClickListener(new AbortConfirmListener(this, abortDlg));

        abortDlg.show();
    }

    @Override
    public void showUnbindingDialog() {

        // Kept in a field, unlike the other dialogs, so dismissUnbindDialog can close it later. It
        // is not cancelable, its buttons are hidden and its progress bar is shown.
        unbindDialog = new Dialog(getActivity(), R.style.CustomDialog);
        unbindDialog.setContentView(R.layout.common_dialog);
        unbindDialog.setCancelable(false);
        unbindDialog.findViewById(R.id.button_layout).setVisibility(View.GONE);
        unbindDialog.findViewById(R.id.progress_bar_id).setVisibility(View.VISIBLE);
        TextView content = (TextView) unbindDialog.findViewById(R.id.content_id);
        content.setText(getString(R.string.unbinding));
        unbindDialog.show();
    }

    @Override
    public void dismissUnbindDialog() {
        // Does nothing when the dialog was never shown or is already closed.
        if(unbindDialog != null && unbindDialog.isShowing()) {
            unbindDialog.dismiss();
        }
    }

    @Override
    public void showCheckingFirmware() {
        showProgressDialog(getString(R.string.checking_firmware));
    }

    @Override
    public void refreshVersion() {
        // Only closes the progress dialog opened by showCheckingFirmware.
        dismissProgressDialog();
    }

    @Override
    public void showNewVersionDialog(int devType, boolean required, String description) {

        // Skips the dialog when the fragment is detached.
        if(getActivity() != null) {

            ShowDeviceNewVerDlg.start(getActivity(), description, devType, required, false);
        }
    }

    @Override
    public void onUpgradeFinished() {
        // The host learns of this through callback's onSecondaryAction.
        notifyPrimaryAction();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy nulls only the base field, so this field is released and cleared here.
        super.onDestroy();
        if(presenter != null) {
            presenter.release();
            presenter = null;
        }
    }
}
