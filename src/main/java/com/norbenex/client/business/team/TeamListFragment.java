/*
 * Shows one paged list of teams for the category, location and join flag given in its arguments,
 * fetched through TeamListApi 20 at a time. The view is built and the first request is sent only
 * when no cached root view exists. Refresh, item clicks and query results are handled by helper
 * objects. These reach the fragment's list, adapter, empty view and page index through its static
 * accessors. A LongHolder event removes one team from the list.
 */
package com.norbenex.client.business.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Location;

import unnamed.LongHolder;
import unnamed.Logger;
import unnamed.TeamItemClickListener;
import unnamed.TeamListAdapter;
import unnamed.TeamListApi;
import unnamed.TeamListQueryCallback;
import unnamed.TeamRefreshListener;

public class TeamListFragment extends BaseFragment {

	private static final String TAG = TeamListFragment.class.getSimpleName();

	private int category;
	private Location location;
	/**
	 * Changed only by outside callers through setPageIndex. requestData sends whatever value it
	 * holds.
	 */
	private int pageIndex = 0;

	private View rootView;
	private XListView listView;
	private TeamListAdapter adapter;
	private EmptyView emptyView;

	private boolean isJoinTeam = true;

	public static boolean isJoinTeam(TeamListFragment fragment) {
		return fragment.isJoinTeam;
	}

	public static int getPageIndex(TeamListFragment fragment) {
		return fragment.pageIndex;
	}

	public static void setPageIndex(TeamListFragment fragment, int pageIndex) {
		fragment.pageIndex = pageIndex;
	}

	public static XListView getListView(TeamListFragment fragment) {
		return fragment.listView;
	}

	public static TeamListAdapter getAdapter(TeamListFragment fragment) {
		return fragment.adapter;
	}

	public static EmptyView getEmptyView(TeamListFragment fragment) {
		return fragment.emptyView;
	}

	public static void updateHasMore(TeamListFragment fragment, int listSize) {
		fragment.updateHasMore(listSize);
	}

	public static void loadData(TeamListFragment fragment) {
		fragment.requestData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "onCreate");
		// These keys are the ones TeamListActivity writes. A missing boolean falls back to false
		// here, unlike the activity's own default of true.
		this.category = getArguments().getInt("TeamListFragment.category");
		this.location = (Location) getArguments().getSerializable("TeamListFragment.location");
		this.isJoinTeam = getArguments().getBoolean("TeamListFragment.isJoinTeam");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreateView");
		// When a cached view exists, no listeners are set up and no request is sent, so the list
		// keeps its earlier contents.
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.fragment_team_list);
			initListView();
			requestData();
		}
		return rootView;
	}

	private void initListView() {
		listView = (XListView) rootView.findViewById(R.id.listview);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		emptyView = new EmptyView(getActivity());
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage(getResources().getString(R.string.shring_loading));
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);

		adapter = new TeamListAdapter(getActivity());
		listView.setAdapter(adapter);

		// 刷新监听器
		listView.setXListViewListener(new TeamRefreshListener(this));
		adapter.setOnTeamClickListener(new TeamItemClickListener(this));
	}

	/**
	 * Stops any running refresh or load-more animation, then asks for page pageIndex with size 20.
	 * Results go to TeamListQueryCallback.
	 */
	private void requestData() {
		listView.stopLoadMore();
		listView.stopRefresh();
		TeamListApi.getInstance().queryTeamList(getActivity(), category,
				pageIndex, 20, location,
				new TeamListQueryCallback(this));
	}
	
	/**
	 * The page size of 20 is the threshold. A full page enables pull-to-load because more may
	 * exist; for example, 20 results enable it and 7 disable it as the last page.
	 */
	private void updateHasMore(int listSize){
		if (listSize < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	/**
	 * When delivered, removes the team whose id the holder carries. The empty message changes only
	 * if something was removed and the list is now empty.
	 */
	public void onEvent(LongHolder holder) {
		if (holder != null) {
			if (adapter.removeTeam(holder.getValue())) {
				if (adapter.getCount() == 0) {
					emptyView.setMessage("已经没有队伍了");
				}
			}
		}
	}
}
