/*
 * Club search screen. The user types a query and taps OK; ClubSearchPresenter runs the search and
 * answers through the ClubSearchView methods, which feed a ClubFollowAdapter shown in an
 * XListView. The presenter is created in onCreate, the views are bound and configured once per
 * freshly inflated root, and onDestroy tears down the presenter, the adapter and the bindings in
 * that order. Listener classes built in initViews reach the private presenter and
 * selectCurrentItem through the static access methods. Pull-to-refresh and load-more start
 * switched off, and the presenter can turn load-more on through setLoadMoreEnabled.
 */
package com.norbenex.client.club.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.adapter.ClubFollowAdapter;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.model.ClubListModel;

import java.util.List;

import unnamed.ClubSearchPresenter;
import unnamed.ClubSearchItemClickListener;
import unnamed.ClubSearchRefreshListener;
import unnamed.ClubSearchTextWatcher;
import unnamed.ClubSearchView;

/**
 * 搜索
 */
public class ClubSearchFragment extends ClubBaseFragment implements ClubSearchView {

    @Bind(R.id.listview_id)
    XListView mListView;
    @Bind(R.id.search_layout)
    LinearLayout mSearchLayout;
    @Bind(R.id.et_query_txt)
    EditText mInputView;

    @Bind(R.id.secondary_page_title_btn_right)
    public TextView mOkBtn;

    private ClubSearchPresenter presenter = null;
    private ClubFollowAdapter adapter;

    public ClubSearchFragment() {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // 供外部监听器调用
    public static ClubSearchPresenter accessPresenter(ClubSearchFragment fragment) {
        // Returns null if called before onCreate has set the presenter.
        return fragment.presenter;
    }

    // 供外部监听器调用
    public static void accessSelectCurrentItem(ClubSearchFragment fragment) {
        fragment.selectCurrentItem();
    }

    @OnClick(R.id.btn_clean)
    public void onDelete() {
        mInputView.setText("");
    }

    @OnClick(R.id.secondary_page_title_btn_right)
    public void onOK() {
        // An empty query closes the screen instead of searching. TextUtils.isEmpty only checks for
        // length zero, so text made only of spaces is still sent to the presenter.
        if (TextUtils.isEmpty(mInputView.getText().toString())) {
            getActivity().finish();
        } else {
            if (presenter != null) {
                presenter.search(mInputView.getText().toString());
            }
        }
    }

    @OnClick(R.id.secondary_page_title_back)
    public void onBack() {
        getActivity().finish();
    }

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ClubSearchPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = getCachedView();
        // A cached root from the base class is returned unchanged, so binding and initViews run
        // only on a fresh inflation and listeners are not added twice.
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.club_search_fragment);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        adapter = new ClubFollowAdapter(getViewContext());

        mListView.setAdapter(adapter);
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        ((ViewGroup) mListView.getParent()).addView(getEmptyView());
        mListView.setEmptyView(getEmptyView());
        mSearchLayout.setVisibility(View.VISIBLE);
        mInputView.setHint("");
        mOkBtn.setVisibility(View.VISIBLE);

        adapter.setItemClickListener(new ClubSearchItemClickListener(this));//点击
        mListView.setXListViewListener(new ClubSearchRefreshListener(this));//上拉下拉刷新
        mInputView.addTextChangedListener(new ClubSearchTextWatcher(this));//文本变动监听
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate sets presenter unconditionally, so it is non-null here. After unbind the bound
        // view fields are null.
        presenter.destroy();
        if (adapter != null) {
            adapter.release();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showClubs(List<ClubListModel> datas) {
        // The refresh indicator is stopped before the null check, so a null result still ends it;
        // in that case the adapter keeps its previous rows.
        mListView.stopRefresh();
        if (datas != null) {
            adapter.setData(datas);
        }
    }

    @Override
    public void appendClubs(List<ClubListModel> datas) {
        // Load-more is stopped first for the same reason: a null page still ends the loading
        // state.
        mListView.stopLoadMore();
        if (datas != null) {
            adapter.addData(datas);
        }

    }

    @Override
    public void setLoadMoreEnabled(boolean end) {
        // The flag is passed straight through, so true enables pull-to-load and false disables it.
        mListView.setPullLoadEnable(end);
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onDataLoaded() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }

    @Override
    public void onEmptyResult() {
        // The empty view shows the club_empty_tip text only when the presenter reports no matches;
        // onResultFound clears it again with an empty message.
        setEmptyMessage(getString(R.string.club_empty_tip));
    }

    @Override
    public void onResultFound() {
        setEmptyMessage("");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    private void selectCurrentItem() {
        if (presenter != null) {
            // Expects the adapter to have a selected item; the presenter receives only that item's
            // id.
            presenter.selectClub(adapter.getSelectedItem().getId());
        }
    }
}
