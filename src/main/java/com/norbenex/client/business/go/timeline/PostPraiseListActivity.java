/*
 * Shows the users who praised one post in a pull-to-refresh list and acts as the view side of a
 * presenter. The activity reads the post id from its intent and forwards refresh and load-more
 * gestures to the presenter. The presenter answers through showData, appendData, stopLoading and
 * setLoadMoreEnabled, and reads getPostId and getLastItemId back from the activity. Row drawing
 * and user clicks are handed to PostPraiseUserAdapter and to a PraiseUserClickHandler bound to
 * this activity.
 */
package com.norbenex.client.business.go.timeline;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.mvpframelib.frame.MvpActivity;
import com.norbenex.subscriber.respparam.PraiseUserInfo;

import java.util.List;

import unnamed.MvpView;
import unnamed.PostPraiseContract;
import unnamed.PostPraisePresenter;
import unnamed.PraiseUserClickHandler;

/**
 * 帖子点赞用户列表
 */

public class PostPraiseListActivity extends MvpActivity<PostPraisePresenter> implements PostPraiseContract.View, View.OnClickListener, XListView.XListViewListener {

    private CustomXListView listView = null;

    private PostPraiseUserAdapter adapter;

    /**
     * Read once in onCreate from the "intent_data" extra; a missing extra leaves 0.
     */
    private long postId;

    public PostPraiseListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_listview);
        postId = getIntent().getLongExtra("intent_data",0);
        // initViews must come first: showData, appendData and stopLoading all use adapter or
        // listView, so the first refresh below needs both in place.
        initViews();
        onRefresh();
    }

    private void initViews() {
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        backBtn.setOnClickListener(this);
        ((TextView) findViewById(R.id.secondary_page_title_text)).setText(R.string.post_parise_title);
        listView = (CustomXListView) findViewById(R.id.listview_id);
        listView.setXListViewListener(this);
        //上拉不加载
        listView.setPullLoadEnable(false);
        adapter = new PostPraiseUserAdapter(PostPraiseListActivity.this);
        listView.setAdapter(adapter);
        // The handler is kept in the adapter's listener field, where the static
        // PostPraiseUserAdapter.getListener can read it.
        adapter.setListener(new PraiseUserClickHandler(PostPraiseListActivity.this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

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
    public long getPostId() {
        return postId;
    }

    @Override
    public long getLastItemId() {
        PraiseUserInfo lastItem = adapter.getLastItem();
        return lastItem.getId();
    }

    @Override
    public void showData(List<PraiseUserInfo> data) {
        adapter.setItems(data);
    }

    @Override
    public void appendData(List<PraiseUserInfo> data) {
        adapter.appendItems(data);
    }

    @Override
    public void stopLoading() {
        // Stops both indicators at once, so the presenter need not say whether a refresh or a
        // load-more has finished.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void setLoadMoreEnabled(boolean pullLoad) {
        // The list starts with pull-up loading off, and only this call turns it back on.
        listView.setPullLoadEnable(pullLoad);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.secondary_page_title_back: {
                finish();
                break;
            }
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }
}
