/*
 * Shows one training's task list together with its title, description and background image, and
 * lets the user join the training. onCreate binds the views and registers with ActivityStack.
 * initViews starts loading the tasks from the launching intent, then builds the adapter and its
 * item-click listener, and after that loadDetail fetches the training detail. The presenter
 * answers through showTaskList and showTrainDetail, can close the screen through closePage, and
 * handles joining when onJoin fires.
 */
package com.norbenex.client.business.train;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainDetailInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.mvpframelib.frame.MvpActivity;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.CyclingTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.MvpView;
import unnamed.TrainTaskAdapter;
import unnamed.TrainTaskListContract;
import unnamed.TrainTaskListItemListener;
import unnamed.TrainTaskListPresenter;

/**
 * 训练任务列表页面
 */
public class TrainTaskListActivity extends MvpActivity<TrainTaskListPresenter> implements TrainTaskListContract.View{

    @Bind(R.id.train_bg_id)
    ImageView _trainBgView;

    @Bind(R.id.title_view_id)
    TextView _titleView;

    @Bind(R.id.listview_id)
    XListView _listView;

    @Bind(R.id.train_desp_view_id)
    TextView _despView;

    @OnClick(R.id.back_btn_id)
    public void onBack() {
        finish();
    }

    private TrainTaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_task_list);
        ButterKnife.bind(this);
        ActivityStack.getInstance().add(this);
        initViews();
        // Detail loading is separate from task loading and fills the header through
        // showTrainDetail.
        presenter.loadDetail();
    }

    private void initViews() {
        presenter.loadTasks(getIntent());
        adapter = new TrainTaskAdapter(this);
        _listView.setAdapter(adapter);
        _listView.setPullLoadEnable(false);
        _listView.setPullRefreshEnable(false);
        adapter.setItemClickListener(new TrainTaskListItemListener(this));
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
    public void showTaskList(List<TrainTaskInfo> tasks) {
        // A null or empty task list is ignored, keeping any rows already shown.
        if (tasks != null && !tasks.isEmpty()) {
            adapter.setItems(tasks);
        }
    }

    @Override
    public void showTrainDetail(TrainDetailInfo detailInfo) {
        // Nothing changes unless both the detail and its train exist.
        if (detailInfo == null || detailInfo.getTrain() == null) return;
        // Description, title and background are each set only when their text is non-empty, so a
        // missing value leaves what the layout already shows.
        if (!TextUtils.isEmpty(detailInfo.getTrain().getDescriptions())) {
            _despView.setText(detailInfo.getTrain().getDescriptions());
        }

        if (!TextUtils.isEmpty(detailInfo.getTrain().getTitle())) {
            _titleView.setText(detailInfo.getTrain().getTitle());
        }

        if (!TextUtils.isEmpty(detailInfo.getTrain().getBackgroundUrl())) {
            // Universal Image Loader fetches the image asynchronously and puts it into the
            // background view when it is ready.
            ImageLoader.getInstance().displayImage(detailInfo.getTrain().getBackgroundUrl(), _trainBgView);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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

    @OnClick(R.id.join_btn_id)
    public void onJoin() {
        presenter.joinTrain();
    }
}
