/*
 * Shows a paged list of club members whose data comes from a MemberListPresenter handed in through
 * setPresenter. The presenter must be set before onCreate to be attached as its view; while it is
 * null, every presenter call here is skipped. Data is requested from the lazy-load hook and from
 * the list's load listener, and results come back through showMembers, appendMembers and the
 * loading and empty callbacks.
 */
package com.norbenex.client.club.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.adapter.MemberItemAdapter;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.model.InviteUserModel;

import java.util.List;

import unnamed.MemberListPresenter;
import unnamed.MemberListLoadListener;
import unnamed.MemberListCheckListener;
import unnamed.MemberListView;

public class MemberListFragment extends ClubBaseFragment implements
		MemberListView {

	@Bind(R.id.listview_id)
	XListView mListView;
	private View rootView;

	private MemberItemAdapter adapter = null;

	private MemberListPresenter presenter = null;

	public MemberListFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	// 供列表加载监听调用
	public static void loadData(MemberListFragment fragment) {
		fragment.requestData();
	}

	// 供列表项点击监听调用
	public static void handleItemClick(MemberListFragment fragment) {
		fragment.onItemSelected();
	}

	/**
	 * The fragment has no presenter yet; setPresenter must be called before onCreate, or the
	 * presenter is never attached.
	 */
	public static MemberListFragment newInstance() {
		MemberListFragment f = new MemberListFragment();
		return f;
	}

	public void setPresenter(MemberListPresenter presenter) {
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.member_fragment);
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

		// Both pull gestures start off; load-more is enabled later only through
		// setLoadMoreEnabled.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		((ViewGroup) mListView.getParent()).addView(getEmptyView());
		mListView.setEmptyView(getEmptyView());
		adapter = new MemberItemAdapter(getViewContext());
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(new MemberListLoadListener(this));
		adapter.setListener(new MemberListCheckListener(this));
	}

	@Override
	protected void onLazyLoad() {
		super.onLazyLoad();
		requestData();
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
			presenter.destroy();
		}
		ButterKnife.unbind(this);

	}

	@Override
	public void showMembers(List<InviteUserModel> list) {
		mListView.stopRefresh();
		// A null list keeps the current rows, whereas the search screen clears them.
		if (list != null) {
			adapter.setData(list);
		}
	}

	@Override
	public void appendMembers(List<InviteUserModel> list) {
		mListView.stopLoadMore();
		if (list != null) {
			adapter.appendData(list);
		}
	}

	@Override
	public List<InviteUserModel> getMembers() {
		return adapter.getData();
	}

	@Override
	public void setLoadMoreEnabled(boolean hasMore) {
		mListView.setPullLoadEnable(hasMore);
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
	public void showMessage(String message) {
		showToast(message);

	}

	@Override
	public Context getViewContext() {
		return getActivity();
	}

	private void requestData() {
		if (presenter != null) {
			presenter.loadMembers();
		}
	}

	private void onItemSelected() {
		if (presenter != null) {
			// getId is called on the selected item, so the adapter must hold a selection when a
			// click arrives.
			InviteUserModel iUserModel = adapter.getSelectedItem();
			presenter.onMemberClick(iUserModel.getId());
		}
	}
}
