/*
 * Lists the trainings the user has joined, with a title-bar button that opens the training
 * history. onCreate binds the views, registers the activity with ActivityStack and with the
 * default EventBus, builds the adapter, and then asks the presenter to load the joined trainings.
 * Those come back through showJoinedList. When an EventTrainCancel arrives the screen closes, and
 * onDestroy undoes each registration.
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
import com.norbenex.client.metadata.EventTrainCancel;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.CyclingTextUtils;
import unnamed.MvpView;
import unnamed.TrainJoinedContract;
import unnamed.TrainJoinedItemListener;
import unnamed.TrainJoinedPresenter;
import unnamed.TrainListAdapter;

public class TrainJoinedActivity extends MvpActivity<TrainJoinedPresenter> implements TrainJoinedContract.View
                                                                    , XListView.PullListener {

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
        // EventBus finds onEventMainThread by its name and calls it on the main thread for each
        // EventTrainCancel that is posted; the unregister in onDestroy stops delivery once the
        // activity is gone.
        EventBus.getDefault().register(this);
        initViews();
        presenter.loadJoined();
    }

    private void initViews() {
        _rightBtn.setText(R.string.train_history_title);
        _rightBtn.setTextColor(getResources().getColor(R.color.color_08bb07));
        _rightBtn.setVisibility(View.VISIBLE);
        _titleView.setText(R.string.train_title);
        _listView.setPullLoadEnable(false);
        _listView.setPullRefreshEnable(false);
        adapter = new TrainListAdapter(getContext());
        _listView.setAdapter(adapter);
        //设置点击事件
        adapter.setItemClickListener(new TrainJoinedItemListener(this));
    }

    @Override
    public void showJoinedList(List<TrainInfo> trainInfos) {
        // A null list is ignored, leaving the rows already shown.
        if (trainInfos != null) {
            adapter.setItems(trainInfos);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Resets the list's refresh and load-more states once loading has ended.
        _listView.stopRefresh();
        _listView.stopLoadMore();
    }

    @Override
    public void showToast(String toast) {
        // Null or empty messages are dropped rather than shown as a blank toast.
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
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        presenter.release();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Closes this screen whenever any EventTrainCancel is posted, whatever training it names.
     */
    public void onEventMainThread(EventTrainCancel event) {
        finish();
    }
}
