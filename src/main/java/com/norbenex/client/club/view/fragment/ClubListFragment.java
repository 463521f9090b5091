/*
 * Shows a pull-to-refresh list of clubs with a header slot filled by showMyClub, acting as the
 * view side of a ClubListPresenter. A presenter handed in through setPresenter is attached in
 * onCreate and again in initViews. onLazyLoad and invokeRefreshList request the first page, and
 * invokeLoadMoreList requests the page after the last shown item's id. The presenter answers
 * through the ClubListView callbacks, which fill the adapter, stop the pull animations, toggle
 * load-more and show or hide the header and the empty message.
 */
package com.norbenex.client.club.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.ClubItemView;
import com.norbenex.client.club.view.adapter.ClubItemAdapter;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.model.ClubListModel;

import java.util.List;

import unnamed.ClubItemAdapterListener;
import unnamed.ClubItemClickListener;
import unnamed.ClubListListViewListener;
import unnamed.ClubListPresenter;
import unnamed.ClubListView;

public class ClubListFragment extends ClubBaseFragment implements ClubListView {

    @Bind(R.id.listview_id)
    XListView mListView;

    @Bind(R.id.my_containview_id)
    LinearLayout mMyContainView;

    private View rootView;
    private ClubItemView clubItemView;
    private ClubItemAdapter adapter = null;
    /**
     * Only set through setPresenter, and every use checks for null, so without one the screen
     * shows but never loads.
     */
    private ClubListPresenter presenter = null;

    public ClubListFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // static accessors used by the listener classes
    public static ClubItemView getClubItemView(ClubListFragment fragment) {
        return fragment.clubItemView;
    }

    public static ClubListPresenter getPresenter(ClubListFragment fragment) {
        return fragment.presenter;
    }

    public static void invokeRefreshList(ClubListFragment fragment) {
        fragment.refreshList();
    }

    public static void invokeLoadMoreList(ClubListFragment fragment) {
        fragment.loadMoreList();
    }

    public static ClubListFragment newInstance() {
        return new ClubListFragment();
    }

    /**
     * Attaches only if setPresenter ran before this point; initViews attaches it again when the
     * view is first built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public void setPresenter(ClubListPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When getCachedView returns a view, inflation, binding and initViews are all skipped, so
        // the adapter and listeners built the first time stay in use.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater,R.layout.my_club_fragment);
            // Binding must come before initViews, which reads mListView and mMyContainView.
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews() {
        if (presenter != null) {
            presenter.attachView(this);
        }

        clubItemView = new ClubItemView(getActivity());
        mMyContainView.addView(clubItemView);
        clubItemView.setOnClickListener(new ClubItemClickListener(this));

        adapter = new ClubItemAdapter(getActivity());
        mListView.setPullRefreshEnable(true);
        // Load-more starts off; only setLoadMoreEnable turns it on.
        mListView.setPullLoadEnable(false);
        ((ViewGroup)mListView.getParent()).addView(getEmptyView());
        // The empty view was added to the list's parent on the line before, so it is already in
        // the layout when the list shows it while the adapter has no items.
        mListView.setEmptyView(getEmptyView());
        mListView.setAdapter(adapter);
        mListView.setXListViewListener(new ClubListListViewListener(this));

        adapter.setAdapterListener(new ClubItemAdapterListener(this));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        refreshList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void refreshList() {
        if (presenter != null) {
            presenter.loadFirstPage();
        }
    }

    /**
     * Pages by cursor: the id of the adapter's last item goes to loadMore, so if the list ends at
     * an item with id 42 the presenter is asked for what follows 42.
     */
    private void loadMoreList() {
        if (presenter != null) {
            presenter.loadMore(adapter.getLastItem().getId());
        }
    }

    @Override
    public void onFirstPageLoaded(List<ClubListModel> list) {
        this.mListView.stopRefresh();
        if (list != null && !list.isEmpty()) {
            adapter.setData(list);
        }
    }
    @Override
    public void onNextPageLoaded(List<ClubListModel> list) {
        this.mListView.stopLoadMore();
        if (list != null) {
            adapter.addData(list);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean show) {
        mListView.setPullLoadEnable(show);
    }

    @Override
    public void showMyClub(ClubListModel clubListModel) {
        if (clubListModel == null) {
            mMyContainView.setVisibility(View.GONE);
        } else {
            mMyContainView.setVisibility(View.VISIBLE);
            clubItemView.setData(clubListModel);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void showEmpty() {
        setEmptyMessage(getString(R.string.club_empty_tip));
    }

    @Override
    public void hideEmpty() {
        setEmptyMessage("");
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

}
