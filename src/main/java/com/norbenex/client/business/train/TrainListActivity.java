/*
 * Lists the available trainings, with a title-bar button that opens the training history through
 * the presenter. onCreate binds the views and registers with ActivityStack. initViews then builds
 * the adapter and asks the presenter to load the trainings, and the results come back through
 * showTrainList. Once the views are ready, a rule dialog is shown unless a stored flag turns it
 * off. onDestroy unbinds the views, releases the presenter and leaves ActivityStack.
 */
package com.norbenex.client.business.train;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainInfo;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.mvpframelib.frame.MvpActivity;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.ChatGroupIconCache;
import unnamed.ConfirmDialog;
import unnamed.CyclingTextUtils;
import unnamed.MvpView;
import unnamed.TrainListAdapter;
import unnamed.TrainListContract;
import unnamed.TrainListItemListener;
import unnamed.TrainListPresenter;
import unnamed.TrainListRuleDialogListener;

public class TrainListActivity extends MvpActivity<TrainListPresenter> implements TrainListContract.View
                                                , XListView.PullListener{

    @Bind(R.id.title_view_id)
    TextView _titleView;

    @Bind(R.id.listview_id)
    XListView _listView;

    @Bind(R.id.title_btn_right)
    TextView _rightBtn;

    @OnClick(R.id.back_btn_id)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.title_btn_right)
    public void onTrainHistory() {//骑行历史
        presenter.openHistory();
    }

    private TrainListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_list);
        ButterKnife.bind(this);
        ActivityStack.getInstance().add(this);
        initViews();
        showRuleDialog();
    }

    private void initViews() {
        _titleView.setText(R.string.train_title);
        _rightBtn.setText(R.string.train_history_title);
        _rightBtn.setVisibility(View.VISIBLE);
        _listView.setPullLoadEnable(false);
        _listView.setPullRefreshEnable(false);
        adapter = new TrainListAdapter(getContext());
        _listView.setAdapter(adapter);
        //设置点击事件
        adapter.setItemClickListener(new TrainListItemListener(this));
        // Loading starts at the end of initViews, after the adapter is attached.
        presenter.loadTrains();
    }

    //显示规则提示框
    private void showRuleDialog() {
        // The flag defaults to true, so the dialog appears when nothing is stored under
        // train_dlg_show_flag; it is skipped only once false has been stored there.
        if (ChatGroupIconCache.getInstance().getBoolean("train_dlg_show_flag", true)) {
            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setTitle(getString(R.string.train_rule_dlg_label));
            dialog.setMessage(getString(R.string.train_see_range_rule_label));
            // What happens on confirm is left to TrainListRuleDialogListener, which receives this
            // activity.
            dialog.setConfirmListener(new TrainListRuleDialogListener(this));
            dialog.show();
        }
    }

    @Override
    public void showTrainList(List<TrainInfo> trainInfos) {
        // A null or empty result is ignored, so rows from an earlier load stay on screen.
        if (trainInfos != null && !trainInfos.isEmpty()) {
            adapter.setItems(trainInfos);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Resets the list's refresh and load-more states when loading ends, so a refresh started
        // through onRefresh stops.
        _listView.stopRefresh();
        _listView.stopLoadMore();
    }

    @Override
    public void showToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            CyclingTextUtils.showToast(getContext(), toast);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public MvpView getPresenterView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.release();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadTrains();
    }

    @Override
    public void onLoadMore() {

    }
}
