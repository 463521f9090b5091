/*
 * Shows a pull-to-refresh list of clubs with a header row filled by showMyClub, acting as the view
 * side of a ClubMyPresenter that it creates and attaches in onCreate. The first page is requested
 * at the end of initViews. invokeRefresh and invokeLoadMore, exposed for listener classes, reload
 * the list or request the page after the last item's id. It builds its own EmptyView for empty
 * messages, and updateClub and refreshClub pass a single club to the adapter's updateItem.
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
import com.norbenex.client.club.view.adapter.ClubMyAdapter;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.model.ClubListModel;

import java.util.List;

import unnamed.ClubMyAdapterListener;
import unnamed.ClubMyListViewListener;
import unnamed.ClubMyPresenter;
import unnamed.ClubMyView;

public class ClubMyFragment extends ClubBaseFragment implements ClubMyView {


    @Bind(R.id.listview_id)
    XListView mListView;

    @Bind(R.id.my_containview_id)
    LinearLayout mMyContainView;

    private View rootView;
    /**
     * Header row; its rank is hidden in initViews.
     */
    private ClubItemView itemView;
    private ClubMyAdapter adapter = null;
    private ClubMyPresenter presenter = null;
    /**
     * Separate from the base class's getEmptyView; showEmpty and hideEmpty write only to this one.
     */
    private EmptyView emptyView2;

    public ClubMyFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // static accessors used by the listener classes
    public static void invokeRefresh(ClubMyFragment fragment) {
        fragment.refresh();
    }

    public static void invokeLoadMore(ClubMyFragment fragment) {
        fragment.loadMore();
    }

    public static ClubMyPresenter getPresenter(ClubMyFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new presenter is made on every onCreate, so onDestroy can detach it without a null
        // check.
        presenter = new ClubMyPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getCachedView();
        // When getCachedView returns a view, inflation, binding and initViews are skipped, so the
        // first load in initViews is not repeated.
        if (rootView == null) {
            rootView = inflateView(inflater,R.layout.my_club_fragment);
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
        itemView = new ClubItemView(getActivity());
        itemView.setRankVisible(View.INVISIBLE);
        mMyContainView.addView(itemView);

        adapter = new ClubMyAdapter(getActivity());
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        emptyView2 = new EmptyView(getActivity());
        emptyView2.setType(EmptyView.EmptyType.OTHER);
        // Starts with a blank message, so no text shows until showEmpty sets one.
        emptyView2.setMessage("");
        ((ViewGroup)mListView.getParent()).addView(emptyView2);
        mListView.setEmptyView(emptyView2);
        mListView.setAdapter(adapter);
        mListView.setXListViewListener(new ClubMyListViewListener(this));

        adapter.setListener(new ClubMyAdapterListener(this));
        // The first page is requested as soon as the view is built, not from a lazy-load hook as
        // the other club screens do.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the adapter and detaches the presenter before unbinding nulls the two view
        // fields.
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
        presenter.detachView();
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

    private void refresh() {
        if (presenter != null) {
            presenter.loadFirstPage();
        }
    }

    private void loadMore() {
        // The id of the adapter's last item is the paging cursor: if the list ends at id 42, the
        // presenter is asked for what follows 42.
        if (presenter != null) {
            presenter.loadMore(adapter.getLastItem().getId());
        }
    }

    /**
     * Summary:fill in the first page data
     * Detail:
     * Parameter: [list]
     * Return: void;
     */
    @Override
    public void onFirstPageLoaded(List<ClubListModel> list) {
        this.mListView.stopRefresh();
        // A null page leaves the current items; an empty list is passed to setData.
        if (list != null) {
            adapter.setData(list);
        }
    }

    /**
     * Summary:when loading the next page, add these data to the end
     * Detail:
     * Parameter: [list]
     * Return: void;
     */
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
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
        /**current info is empty*/
        emptyView2.setMessage(getString(R.string.club_empty_tip));
    }

    @Override
    public void hideEmpty() {
        emptyView2.setMessage("");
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
    public void updateClub(ClubListModel clubListModel) {
        // A null club is ignored; any other club goes to adapter.updateItem.
        if (clubListModel != null) {
            adapter.updateItem(clubListModel);
        }
    }

    @Override
    public void showMyClub(ClubListModel clubListModel) {
        if (clubListModel == null) {
            mMyContainView.setVisibility(View.GONE);
        } else {
            mMyContainView.setVisibility(View.VISIBLE);
            itemView.setData(clubListModel);
        }
    }

    @Override
    public void refreshClub(ClubListModel clubListModel) {
        if (clubListModel != null) {
            adapter.updateItem(clubListModel);
        }
    }
}
