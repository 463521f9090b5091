/*
 * Shows the user's training history in a swipe-menu list and passes loading to a
 * TrainHistoryListPresenter. onCreate inflates the layout and binds the views, then initViews
 * attaches the swipe-menu, menu-click, scroll and item-click listeners, installs the adapter and
 * an empty-list tip, and asks the presenter to load the history. The presenter answers through
 * showHistoryList, appendHistoryList and removeHistoryItem, and each of them edits the one
 * adapter. showHistoryList also records whether the first page was full. The listener objects
 * reach the private adapter, the delete-menu builder and the full-page flag through the static
 * accessors.
 */
package com.norbenex.client.business.train;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainHistoryItemInfo;
import com.norbenex.client.business.train.view.TrainNoHistoryTipView;
import com.norbenex.client.customview.swipelistview.SwipeMenuListView;
import com.norbenex.client.domain.mvpframelib.frame.MvpActivity;

import java.util.List;

import unnamed.MvpView;
import unnamed.CyclingTextUtils;
import unnamed.DensityUtil2;
import unnamed.SwipeMenu;
import unnamed.SwipeMenuItem;
import unnamed.TrainHistoryItemClickListener;
import unnamed.TrainHistoryListAdapter;
import unnamed.TrainHistoryListContract;
import unnamed.TrainHistoryListPresenter;
import unnamed.TrainHistoryMenuCreator;
import unnamed.TrainHistoryMenuItemClickListener;
import unnamed.TrainHistoryScrollListener;

public class TrainHistoryListActivity extends MvpActivity<TrainHistoryListPresenter> implements TrainHistoryListContract.View{

    @Bind(R.id.title_view_id)
    TextView _titleView;

    @Bind(R.id.listview_id)
    SwipeMenuListView _listView;

    private TrainHistoryListAdapter adapter;
    /**
     * True only after showHistoryList has received at least 10 items; listeners read it through
     * isFullPage.
     */
    private boolean fullPage = false;//是否满页

    // accessors used by the list listeners
    public static TrainHistoryListAdapter getAdapter(TrainHistoryListActivity activity) {
        return activity.adapter;
    }

    public static void addDeleteMenu(TrainHistoryListActivity activity, SwipeMenu menu) {
        activity.createDeleteMenu(menu);
    }

    public static boolean isFullPage(TrainHistoryListActivity activity) {
        return activity.fullPage;
    }

    @OnClick(R.id.back_btn_id)
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_history);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        _titleView.setText(R.string.train_history_title);
        initListeners();
        // The adapter is created after the listeners and before loadHistory, so a presenter
        // callback that reaches the adapter finds it already set.
        adapter = new TrainHistoryListAdapter(getContext());
        _listView.setAdapter(adapter);
        // The tip view is added to the list's parent so that it is part of the view hierarchy;
        // setEmptyView then shows it whenever the adapter has no rows.
        TrainNoHistoryTipView tipView = new TrainNoHistoryTipView(this);
        ((ViewGroup)_listView.getParent()).addView(tipView);
        _listView.setEmptyView(tipView);
        //加载骑行历史记录
        presenter.loadHistory();
    }

    private void initListeners() {
        _listView.setMenuCreator(new TrainHistoryMenuCreator(this));
        _listView.setOnMenuItemClickListener(new TrainHistoryMenuItemClickListener(this));
        _listView.setOnScrollListener(new TrainHistoryScrollListener(this));
        _listView.setOnItemClickListener(new TrainHistoryItemClickListener(this));
    }

    private void createDeleteMenu(SwipeMenu menu) {
        // A null menu gets nothing. Otherwise one delete item is appended, 70 dp wide, converted
        // to pixels for the device's density.
        if (menu == null) return;
        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.cycling_delete_menu_bg)));
        deleteItem.setTitle(getString(R.string.delete));
        deleteItem.setTitleColor(getResources().getColor(R.color.color_white));
        deleteItem.setTitleSize(15);
        deleteItem.setWidth(DensityUtil2.dpToPx(getApplicationContext(), 70));
        menu.addMenuItem(deleteItem);
    }

    @Override
    public void showHistoryList(List<TrainHistoryItemInfo> items) {//初始化骑行历史记录
        adapter.setItems(items);
        fullPage = false;
        // Example: 10 or more items set fullPage to true, while 9 items, an empty list or a null
        // list leave it false after the reset above.
        if (items != null && !items.isEmpty() && items.size() >= 10) {
            fullPage = true;
        }
    }

    @Override
    public void appendHistoryList(List<TrainHistoryItemInfo> items) {//添加骑行历史记录项
        adapter.addItems(items);
    }

    @Override
    public void removeHistoryItem(TrainHistoryItemInfo item) {
        if (item != null) {
            adapter.removeItem(item);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String toast) {
        CyclingTextUtils.showToast(getContext(), toast);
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
        // The presenter is released before unbinding, and unbinding nulls the bound view fields.
        presenter.release();
        ButterKnife.unbind(this);
    }
}
