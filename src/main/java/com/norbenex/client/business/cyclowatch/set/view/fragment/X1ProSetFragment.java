/*
 * Settings screen for the Pro model, adding show, auto power-down and W1 rows on top of the X1
 * screen. Its own X1ProSetPresenter drives these rows through the X1ProSetView methods. initData
 * extends the parent's loading with the W1 state and the Pro settings. createSetItems adds
 * parameter types 4 and 5 to the parent's list. Tapping the W1 row ends in a request to the host
 * under code 4105, and the result of that request refreshes the W1 state.
 */
package com.norbenex.client.business.cyclowatch.set.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.CycloWatchSetItemView;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetDlgItem;

import java.util.List;

import unnamed.AddW1CancelListener;
import unnamed.AddW1ConfirmListener;
import unnamed.PowerDownSwitchListener;
import unnamed.SetItemHelper;
import unnamed.X1ProSetPresenter;
import unnamed.X1ProSetView;

public class X1ProSetFragment extends X1SetFragment implements X1ProSetView {

    private X1ProSetPresenter presenter;
    /**
     * Request code 4105, sent by startW1Setting and matched in onActivityResult.
     */
    private final int requestCode2 = 4105;

    @Bind(R.id.show_layout_id)
    CycloWatchSetItemView mShowItem;

    @Bind(R.id.auto_power_down_id)
    CycloWatchSetItemView mPowerDownItem;

    @Bind(R.id.w1_layout_id)
    CycloWatchSetItemView mW1Item;

    // Accessors used by the listener classes
    public static X1ProSetPresenter getPresenter(X1ProSetFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Static wrapper so listener classes can reach the private triggerRefresh.
     */
    public static void triggerRefresh(X1ProSetFragment fragment) {
        fragment.triggerRefresh();
    }

    public X1ProSetFragment() {
        // Never true; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void bindView() {
        super.bindView();
        // The rows are bound by the time this runs, because onViewCreated follows onCreateView's
        // ButterKnife.bind.
        mPowerDownItem.showSwitch();
        mPowerDownItem.setSwitchButtonClick(new PowerDownSwitchListener(this));
        presenter.attachView(this);
    }

    @Override
    protected void createPresenter() {
        // Replaces the parent's createPresenter entirely; super.setPresenter passes this presenter
        // up to the inherited code.
        presenter = new X1ProSetPresenter();
        super.setPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cyclowatch_x1pro_set;
    }

    @Override
    protected void initData() {
        // The parent chain sets the serial number and all labels and loads the X1 settings before
        // the Pro state is loaded.
        super.initData();
        presenter.refreshW1State();
        presenter.loadProSettings();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mShowItem.setLabel(getString(R.string.cyclowatch_set_showmodel_label));
        mPowerDownItem.setLabel(getString(R.string.cyclowatch_set_power_down_label));
        mW1Item.setLabel(getString(R.string.w1));
        mW1Item.setContentViewTextColor(getResources().getColor(R.color.skin_color));
    }

    @Override
    protected List<CycloWatchSetDlgItem> createSetItems(int type, int value) {
        List<CycloWatchSetDlgItem> dlgItems = null;
        // For example, type 5 gives the screen-off items, and type 1 falls through to the parent's
        // wheel items. A type that no level handles returns null, which showParamDialog turns into
        // an exception.
        if(type == 4) {
            dlgItems = SetItemHelper.getShowModelItems(type, value, getActivity());

        } else if(type == 5) {
            dlgItems = SetItemHelper.getScreenOffItems(type, value, getActivity());

        } else {
            dlgItems = super.createSetItems(type, value);
        }
        return dlgItems;
    }

    @Override
    public void setShowModelText(String text) {
        mShowItem.setContent(text);
    }

    @Override
    public void setW1Text(String text) {
        mW1Item.setContent(text);
    }

    @Override
    public void setPowerDownChecked(boolean on) {
        mPowerDownItem.setSwitchChecked(on);
    }

    @Override
    public void refreshPowerDownItem() {
        // Flips the switch rather than setting it, unlike setPowerDownChecked.
        mPowerDownItem.toggleSwitch();
    }

    @Override
    public void startW1Setting() {
        // Reaches the host as onItemAction(4105).
        super.notifySetItem(requestCode2);
    }

    @Override
    public void showPowerDownItem() {
        mPowerDownItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void promptAddW1() {
        showAddW1Dialog();
    }

    @Override
    public void setW1Visible(boolean isShow) {

        if(isShow) {
            mW1Item.setRedTipVisibility(View.VISIBLE);
        } else {
            // Uses GONE, unlike the version tip, so the hidden tip takes no space.
            mW1Item.setRedTipVisibility(View.GONE);
        }
    }

    @OnClick(R.id.w1_layout_id)
    public void onW1Click() {
        presenter.onW1Click();
    }

    @OnClick(R.id.show_layout_id)
    public void onShowClick() {
        presenter.onShowClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on the request code only, so the W1 state is refreshed whatever the result code
        // is. Other codes go to the X1 handling.
        if(requestCode == requestCode2) {
            presenter.refreshW1State();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy clears the parent fields; this class's own presenter field is released
        // and nulled here.
        super.onDestroy();
        if(presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    private void showAddW1Dialog() {

        final Dialog addDialog = new Dialog(getActivity(), R.style.CustomDialog);
        addDialog.setContentView(R.layout.common_dialog);
        // Back presses do not dismiss it.
        addDialog.setCancelable(false);

        TextView contentView = (TextView) addDialog.findViewById(R.id.content_id);
        contentView.setText(getString(R.string.add_w1_label));

        TextView okButton = (TextView) addDialog.findViewById(R.id.ok_btn_id);
        okButton.setText(getString(R.string.add));
        okButton.setOnClickListener(new AddW1ConfirmListener(this,addDialog));

        TextView cancelButton = (TextView) addDialog.findViewById(R.id.cancel_btn_id);
        cancelButton.setText(getString(R.string.cancel_label));
        cancelButton.setOnClickListener(new AddW1CancelListener(this,addDialog));

        addDialog.show();
    }

    private void triggerRefresh() {
        // Does nothing when the host activity is not a Callback.
        if(callback != null) {
            callback.onRefreshRequested();
        }
    }
}
