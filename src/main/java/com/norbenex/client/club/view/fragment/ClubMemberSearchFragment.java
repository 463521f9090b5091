/*
 * Lets the user type a query and search the members of one club, showing the results in a list
 * with both pull gestures off. onCreate reads the club id from the fragment arguments and creates
 * a ClubMemberSearchPresenter for this view. onOK sends the typed text and that id to
 * presenter.search, or closes the activity when the text is empty. The presenter fills the list
 * through the ClubMemberSearchView callbacks, and listener classes reach submitSelectedMember
 * through the static accessor.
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
import com.norbenex.client.club.view.adapter.ClubMemberAdapter;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.model.ClubMemberModel;

import java.util.List;

import unnamed.ClubMemberSearchAdapterListener;
import unnamed.ClubMemberSearchListViewListener;
import unnamed.ClubMemberSearchPresenter;
import unnamed.ClubMemberSearchTextWatcher;
import unnamed.ClubMemberSearchView;

public class ClubMemberSearchFragment extends ClubBaseFragment implements ClubMemberSearchView {

    @Bind(R.id.listview_id)
    XListView mListView;

    @Bind(R.id.search_layout)
    LinearLayout mSearchLayout;
    @Bind(R.id.et_query_txt)
    EditText mInputView;
    @Bind(R.id.secondary_page_title_btn_right)
    public TextView mOkBtn;

    private View rootView;
    private ClubMemberSearchPresenter presenter = null;
    private ClubMemberAdapter adapter;
    /**
     * Zero unless the arguments carry intent_clubid; this value is sent with every search.
     */
    private long clubId = 0;

    public ClubMemberSearchFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // static accessor used by the listener classes
    public static void invokeSubmitSelectedMember(ClubMemberSearchFragment fragment) {
        fragment.submitSelectedMember();
    }

    @OnClick(R.id.btn_clean)
    public void onDelete(){
        // Setting the text also notifies the text watcher added in initViews.
        mInputView.setText("");
    }

    /**
     * ok btn clicked
     */
    @OnClick(R.id.secondary_page_title_btn_right)
    public void onOK() {
        // An empty query acts like back and closes the activity. For example, tapping OK with no
        // text finishes the activity, while the text ann calls search("ann", clubId).
        if (TextUtils.isEmpty(mInputView.getText().toString())) {
            getActivity().finish();
        } else {
            if (presenter != null) {
                presenter.search(mInputView.getText().toString(), clubId);
            }
        }
    }

    @OnClick(R.id.secondary_page_title_back)
    public void onBack() {
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getLong gives 0 when the key is absent, the same as the field's default.
            clubId = args.getLong("intent_clubid");
        }
        // Created here on every onCreate, so onDestroy can call detachView without a null check.
        presenter = new ClubMemberSearchPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = getCachedView();
        // When getCachedView returns a view, inflation, binding and initViews are skipped, so the
        // adapter and listeners built the first time stay in use.
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.club_search_fragment);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        adapter = new ClubMemberAdapter<>(getViewContext());
        mListView.setAdapter(adapter);
        // Both pull gestures start off; only setLoadMoreEnable can turn load-more on.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        ((ViewGroup)mListView.getParent()).addView(getEmptyView());
        mListView.setEmptyView(getEmptyView());

        mSearchLayout.setVisibility(View.VISIBLE);
        mInputView.setHint("");
        mOkBtn.setVisibility(View.VISIBLE);

        adapter.setAdapterListener(new ClubMemberSearchAdapterListener(this));
        mListView.setXListViewListener(new ClubMemberSearchListViewListener(this));
        mInputView.addTextChangedListener(new ClubMemberSearchTextWatcher(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detachView();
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
    public void onFirstPageLoaded(List<ClubMemberModel> list) {
        this.mListView.stopRefresh();
        // A null result leaves the list as it was; an empty one is passed to setData.
        if (list != null) {
            adapter.setData(list);
        }
    }

    @Override
    public void onNextPageLoaded(List<ClubMemberModel> list) {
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
        // Ends both pull animations, whichever one was running.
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

    /**
     * Asks for the page after the adapter's last item; when the adapter gives no last item,
     * nothing is requested.
     */
    private void submitSelectedMember() {
        if (presenter != null) {
            ClubMemberModel model = (ClubMemberModel)adapter.getLastItem();
            if (model != null) {
                presenter.loadMore(model.getId());
            }
        }

    }
}
