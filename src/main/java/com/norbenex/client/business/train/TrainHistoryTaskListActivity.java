/*
 * Lists the training tasks of one history entry in an XListView that does not respond to pulling.
 * onCreate binds the views, and initViews builds the adapter with its item-click listener. Then
 * loadTasks is called with the launching intent, so the presenter decides from that intent which
 * tasks to fetch. The results arrive through showTaskList, which replaces the adapter's items.
 */
package com.norbenex.client.business.train;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.mvpframelib.frame.MvpActivity;

import java.util.List;

import unnamed.MvpView;
import unnamed.TrainHistoryTaskItemListener;
import unnamed.TrainHistoryTaskListContract;
import unnamed.TrainHistoryTaskListPresenter;
import unnamed.TrainTaskAdapter;

public class TrainHistoryTaskListActivity extends MvpActivity<TrainHistoryTaskListPresenter> implements TrainHistoryTaskListContract.View{


    @Bind(R.id.title_view_id)
    TextView _titleView;

    @Bind(R.id.listview_id)
    XListView _listView;

    @OnClick(R.id.back_btn_id)
    public void onBack() {
        finish();
    }

    private TrainTaskAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_history_task);
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews, so the adapter already exists when showTaskList is called.
        presenter.loadTasks(getIntent());
    }

    private void initViews() {
        _titleView.setText(R.string.train_history_task_list_title);
        adapter = new TrainTaskAdapter(getContext(), true);
        // Pull-to-load and pull-to-refresh are both off, so the list shows only what showTaskList
        // sets.
        _listView.setPullLoadEnable(false);
        _listView.setPullRefreshEnable(false);
        _listView.setAdapter(adapter);
        //设置点击事件
        adapter.setItemClickListener(new TrainHistoryTaskItemListener(this));
    }

    @Override
    public void showTaskList(List<TrainTaskInfo> taskInfos) {
        adapter.setItems(taskInfos);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String toast) {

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
        // Unbinding nulls the view fields before the presenter is released.
        ButterKnife.unbind(this);
        presenter.release();
    }
}
