/*
 * Shows a pull-to-refresh ranking of club members with a header row filled by showMyRank, acting
 * as the view side of a ClubMemberRankPresenter. A presenter passed through setPresenter is
 * attached in onCreate and again in initViews. onLazyLoad and invokeLoadFirstPage request the
 * first page, and invokeLoadSelectedMember requests the page after the last shown member's id. The
 * presenter answers through the ClubMemberRankView callbacks, and showMyRank also keeps the header
 * member so listener classes can read it through getSelectedMember.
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
import com.norbenex.client.club.view.ClubMemberRankItemView;
import com.norbenex.client.club.view.adapter.ClubMemberAdapter;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.model.ClubMemberModel;

import java.util.List;

import unnamed.ClubMemberRankAdapterListener;
import unnamed.ClubMemberRankItemClickListener;
import unnamed.ClubMemberRankListViewListener;
import unnamed.ClubMemberRankPresenter;
import unnamed.ClubMemberRankView;

public class ClubMemberRankFragment extends ClubBaseFragment implements ClubMemberRankView {
    @Bind(R.id.listview_id)
    XListView mListView;
    @Bind(R.id.my_containview_id)
    LinearLayout mMyContainView;
    private View rootView;
    private ClubMemberRankItemView itemView;
    private ClubMemberRankPresenter presenter = null;
    private ClubMemberAdapter adapter = null;
    /**
     * Overwritten on every showMyRank call, including with null, so it always matches what the
     * header row shows.
     */
    private ClubMemberModel selectedMember = null;

    public ClubMemberRankFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // static accessors used by the listener classes
    public static void invokeLoadFirstPage(ClubMemberRankFragment fragment) {
        fragment.loadFirstPage();
    }

    public static void invokeLoadSelectedMember(ClubMemberRankFragment fragment) {
        fragment.loadSelectedMember();
    }

    public static ClubMemberModel getSelectedMember(ClubMemberRankFragment fragment) {
        return fragment.selectedMember;
    }

    public void setPresenter(ClubMemberRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When getCachedView returns a view, inflation, binding and initViews are skipped, so the
        // adapter and listeners built the first time stay in use.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.my_club_fragment);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    private void initViews() {

        if (presenter != null) {
            presenter.attachView(this);
        }

        adapter = new ClubMemberAdapter<>(getActivity());
        mListView.setPullRefreshEnable(true);
        // Load-more starts off; only setLoadMoreEnable turns it on.
        mListView.setPullLoadEnable(false);
        itemView = new ClubMemberRankItemView(getActivity());
        mMyContainView.addView(itemView);
        ((ViewGroup)mListView.getParent()).addView(getEmptyView());
        // The empty view was added to the list's parent on the line before, so it is in the layout
        // when the list shows it for an empty adapter.
        mListView.setEmptyView(getEmptyView());
        mListView.setAdapter(adapter);
        mListView.setXListViewListener(new ClubMemberRankListViewListener(this));

        // Rank mode is set only here; the search screen uses ClubMemberAdapter without it.
        adapter.setRankMode(true);
        adapter.setAdapterListener(new ClubMemberRankAdapterListener(this));
        itemView.setOnClickListener(new ClubMemberRankItemClickListener(this));
    }

    @Override
    protected void onLazyLoad() {
        // The first page is requested from this hook rather than from onCreateView.
        super.onLazyLoad();
        loadFirstPage();
    }

    /**
     * load first page data
     */
    private void loadFirstPage() {
        if (presenter != null){
            presenter.loadFirstPage();
        }
    }

    /**
     * Requests the next page, keyed by the id of the adapter's last item. The cast is needed
     * because the adapter field is declared without a type argument.
     */
    private void loadSelectedMember() {
        if (presenter != null){
            presenter.loadMore(((ClubMemberModel) adapter.getLastItem()).getId());
        }
    }

    @Override
    public void onFirstPageLoaded(List<ClubMemberModel> list) {
        this.mListView.stopRefresh();
        adapter.setData(list);
    }

    @Override
    public void onNextPageLoaded(List<ClubMemberModel> list) {
        this.mListView.stopLoadMore();
        adapter.addData(list);
    }

    @Override
    public void setLoadMoreEnable(boolean show) {
        mListView.setPullLoadEnable(show);
    }

    @Override
    public void showMyRank(ClubMemberModel memberModel) {
        this.selectedMember = memberModel;

        if (memberModel == null) {
            mMyContainView.setVisibility(View.GONE);
        } else {
            mMyContainView.setVisibility(View.VISIBLE);
            itemView.setMemberData(memberModel);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }

    @Override
    public void showEmpty() {
        setEmptyMessage(getString(R.string.club_member_empty_tip));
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
}
