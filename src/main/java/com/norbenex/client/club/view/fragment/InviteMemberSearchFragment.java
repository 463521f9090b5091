/*
 * Shows a searchable member list and returns the members picked for invitation to the calling
 * activity. The presenter created in onCreate fills the list through the MemberListView callbacks.
 * The title button sends the typed query to presenter.search. The invite button puts
 * presenter.getSelectedMembers into the activity result before finishing. The static helpers let
 * the separate listener classes reach the private presenter and the selection step.
 */
package com.norbenex.client.club.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.norbenex.client.club.view.adapter.MemberItemAdapter;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.domain.model.InviteUserModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.InviteMemberPresenter;
import unnamed.InviteItemClickListener;
import unnamed.InviteListLoadListener;
import unnamed.InviteSearchTextWatcher;
import unnamed.MemberListView;

public class InviteMemberSearchFragment extends ClubBaseFragment implements MemberListView {

	// ========================= UI =====================

	@Bind(R.id.listview_id)
	XListView mListView;
	@Bind(R.id.search_layout)
	LinearLayout mSearchLayout;
	@Bind(R.id.et_query_txt)
	EditText mInputView;
	@Bind(R.id.secondary_page_title_btn_right)
	public TextView mOkBtn;
	@Bind(R.id.invite_btn_id)
	TextView mInviteBtn;

	private MemberItemAdapter adapter = null;

	private InviteMemberPresenter presenter = null;
	private View rootView;

	public InviteMemberSearchFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	// 供列表加载监听调用
	public static InviteMemberPresenter getPresenter(InviteMemberSearchFragment fragment) {
		return fragment.presenter;
	}

	// 供列表项点击监听调用
	public static void handleItemClick(InviteMemberSearchFragment fragment) {
		fragment.inviteSelectedMember();
	}

	@OnClick(R.id.btn_question_delete)
	public void onDelete() {
		mInputView.setText("");
	}

	@OnClick(R.id.secondary_page_title_btn_right)
	public void onOK() {
		if (TextUtils.isEmpty(mInputView.getText().toString())) {
			getActivity().finish();

		} else if (presenter != null) {
			presenter.search(mInputView.getText().toString());
		}
	}

	@OnClick(R.id.secondary_page_title_back)
	public void onBack() {
		getActivity().finish();
	}

	@OnClick(R.id.invite_btn_id)
	public void onOk() {
		if (presenter != null) {
			Intent data = new Intent();
			data.putExtra("intent_data", (Serializable) this.presenter.getSelectedMembers());
			getActivity().setResult(Activity.RESULT_OK, data);

		}
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new InviteMemberPresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When a cached view is returned, binding and initViews are skipped; running them again
		// would add a second empty view and new listeners.
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.invite_member_search_fragment);
			ButterKnife.bind(this, rootView);
			initViews();
		}
		return rootView;
	}

	private void initViews() {
		adapter = new MemberItemAdapter(getViewContext());
		mListView.setAdapter(adapter);
		((ViewGroup) mListView.getParent()).addView(getEmptyView());
		mListView.setEmptyView(getEmptyView());
		mListView.setPullLoadEnable(false);
		mSearchLayout.setVisibility(View.VISIBLE);
		mInputView.setHint("");
		mOkBtn.setVisibility(View.VISIBLE);
		adapter.setListener(new InviteItemClickListener(this));
		mListView.setXListViewListener(new InviteListLoadListener(this));
		mInputView.addTextChangedListener(new InviteSearchTextWatcher(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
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

	private void inviteSelectedMember() {
		if (presenter != null) {
			InviteUserModel iUserModel = adapter.getSelectedItem();
			presenter.selectMember(iUserModel.getId());
		}
	}

	@Override
	public void showMembers(List<InviteUserModel> list) {
		mListView.stopRefresh();
		// A null or empty result hides the invite button and gives the adapter a fresh empty list,
		// so a search matching nobody leaves no old rows to invite.
		if (list != null && !list.isEmpty()) {
			mInviteBtn.setVisibility(View.VISIBLE);
			adapter.setData(list);
		} else {
			mInviteBtn.setVisibility(View.INVISIBLE);
			adapter.setData(new ArrayList<InviteUserModel>());
		}
	}

	@Override
	public void appendMembers(List<InviteUserModel> list) {
		mListView.stopLoadMore();
		adapter.appendData(list);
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
		// Loading and empty states share the empty view's text: the searching label while waiting,
		// blank once hidden.
		setEmptyMessage(getString(R.string.searching_label));
	}

	@Override
	public void hideLoading() {
		setEmptyMessage("");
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

}
