/*
 * Settings screen for the X1 model, adding wheel, light-mode and speed-filter rows to the W1
 * screen. Its presenter, held as presenter2, uses the view for three things. It asks for
 * bottom-sheet choices through showParamDialog, for tip and light-warning dialogs, and for
 * parameter screens through startParamSetting. The host answers parameter requests under code
 * 4098, and onActivityResult hands that result back to the presenter. createSetItems maps a
 * parameter type to its list of choices and is the hook that the Pro screen extends.
 */
package com.norbenex.client.business.cyclowatch.set.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.CycloWatchBottomDialog;
import com.norbenex.client.business.cyclowatch.CycloWatchSetItemView;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetDlgItem;

import java.util.List;

import unnamed.DeviceManager;
import unnamed.LightWarningCancelListener;
import unnamed.LightWarningConfirmListener;
import unnamed.ParamSelectListener;
import unnamed.SetItemHelper;
import unnamed.SpeedFilterSwitchListener;
import unnamed.TipDialogOkListener;
import unnamed.X1SetPresenter;
import unnamed.X1SetView;

public class X1SetFragment extends W1SetFragment implements X1SetView {

    /**
     * When set through createPresenter or setPresenter, this is the same object as the parent
     * fields, kept with its X1 type.
     */
    private X1SetPresenter presenter2;

    /**
     * Request code 4098, sent with every parameter request and matched in onActivityResult.
     */
    private final int requestCode = 4098;

    @Bind(R.id.wheel_layout_id)
    CycloWatchSetItemView mWheelItem;

    @Bind(R.id.light_model_layout_id)
    CycloWatchSetItemView mLightItem;

    @Bind(R.id.speed_filter_layout_id)
    CycloWatchSetItemView mSpeedItem;

    // Accessor used by the listener classes
    public static X1SetPresenter getPresenter(X1SetFragment fragment) {
        return fragment.presenter2;
    }

    public X1SetFragment() {
        // Never true; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * An overload, not an override of the W1 version. super.setPresenter fills the base and W1
     * fields, then this line fills the X1 field.
     */
    public void setPresenter(X1SetPresenter presenter2) {
        super.setPresenter(presenter2);
        this.presenter2 = presenter2;
    }

    @Override
    protected void bindView() {
        super.bindView();
        mSpeedItem.showSwitch();
        mSpeedItem.setSwitchButtonClick(new SpeedFilterSwitchListener(this));
        presenter2.attachView(this);
    }

    @Override
    protected void createPresenter() {
        presenter2 = new X1SetPresenter();
        super.setPresenter(presenter2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cyclowatch_x1_set;
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the W1 part has set the serial number and every level's labels.
        presenter2.loadSettings();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mWheelItem.setLabel(getString(R.string.cyclowatch_set_wheel_label));
        mLightItem.setLabel(getString(R.string.cyclowatch_set_lightmodel_label));
        mSpeedItem.setLabel(getString(R.string.cyclowatch_set_speed_filter));
    }

    @Override
    public void setWheelText(String text) {
        mWheelItem.setContent(text);
    }

    @Override
    public void setLightText(String text) {
        mLightItem.setContent(text);
    }

    @Override
    public void setSpeedFilterChecked(boolean on) {
        mSpeedItem.setSwitchChecked(on);
    }

    @Override
    public void refreshSpeedFilter() {
        // Toggles the switch rather than setting it, unlike setSpeedFilterChecked.
        mSpeedItem.toggleSwitch();
    }

    @Override
    public void showTipDialog(String tip) {

        // Skips the dialog when the fragment is detached.
        if(getActivity() != null) {

            final Dialog dlg = new Dialog(getActivity(), R.style.CustomDialog);
            dlg.setContentView(R.layout.cyclowatch_set_tip_dialog);
            TextView content = (TextView) dlg.findViewById(R.id.content_id);
            content.setText(tip);
            View okBtn = dlg.findViewById(R.id.ok_btn_id);
            okBtn.setOnClickListener(new TipDialogOkListener(this, dlg));
            dlg.show();
        }

    }

    @Override
    public void startParamSetting(int requestCode) {

        // When the device is not connected, nothing happens and no message is shown.
        if(DeviceManager.getInstance().isConnected()) {
            requestParamSet(requestCode);
        }

    }

    @Override
    public void showParamDialog(int type, int value) {
        List<CycloWatchSetDlgItem> dlgItems = createSetItems(type, value);

        // Any type that createSetItems does not map arrives here as null and throws; type 9 does
        // this both on this class and on the Pro subclass.
        if(dlgItems == null) {
            throw new IllegalArgumentException("get set item value error");
        }

        CycloWatchBottomDialog dialog = new CycloWatchBottomDialog();
        dialog.setItems(dlgItems);
        dialog.setListener(new ParamSelectListener(this));
        // Shown through the fragment manager under the tag paramSetDlg; choices come back through
        // ParamSelectListener.
        dialog.show(getFragmentManager(), "paramSetDlg");
    }

    protected List<CycloWatchSetDlgItem> createSetItems(int type, int value) {
        List<CycloWatchSetDlgItem> dlgItems = null;

        // Type 1 ignores value, while types 2 and 3 pass it on; any other type leaves the list
        // null.
        switch(type) {

            case 1:
                dlgItems = SetItemHelper.getWheelItems(type, getActivity());
                break;

            case 2:
                dlgItems = SetItemHelper.getLightModelItems(type, value, getActivity());
                break;

            case 3:
                dlgItems = SetItemHelper.getLightOffItems(type, value, getActivity());
                break;

        }
        return dlgItems;
    }

    @Override
    public void showLightWarning(final int value) {

        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setContentView(R.layout.common_dialog);
        // Not cancelable; the value the presenter passed in is carried to the confirm listener.
        dialog.setCancelable(false);
        TextView content = (TextView) dialog.findViewById(R.id.content_id);
        content.setText(getString(R.string.cyclowatch_light_sport_warning));

        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel_btn_id);
        cancelButton.setText(getString(R.string.cancel));

        TextView okButton = (TextView) dialog.findViewById(R.id.ok_btn_id);
        okButton.setText(getString(R.string.ok_label));

        dialog.findViewById(R.id.cancel_btn_id).setOnClickListener(new LightWarningCancelListener(this,dialog));
        dialog.findViewById(R.id.ok_btn_id).setOnClickListener(new LightWarningConfirmListener(this,value,dialog));

        dialog.show();
    }

    private void requestParamSet(int requestCode) {
        // The argument goes out as the type and the fixed 4098 as the request code; for example,
        // startParamSetting(2) leads to onParamSelect(2, 4098).
        notifyParamSet(requestCode, this.requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other codes and non-OK results are ignored here, and the parent handler is not called.
        if(requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            presenter2.onSettingResult();
        }
    }

    @OnClick(R.id.wheel_layout_id)
    public void onWheelItemClick() {
        presenter2.onWheelClick();
    }

    @OnClick(R.id.light_model_layout_id)
    public void onLightItemClick() { presenter2.onLightClick(); }


    @Override
    public void onDestroy() {
        // super.onDestroy clears the W1 and base fields; the X1 field is released and nulled here.
        super.onDestroy();
        if(presenter2 != null) {
            presenter2.release();
            presenter2 = null;
        }
    }
}
