/*
 * Lists users who can be invited to the current team, for one category, and loads them page by
 * page through TeamListApi.queryAroundUser. onCreateView rebuilds two id sets from TeamManager's
 * team. On first inflation it also sets up the list and sends the first request, whose result goes
 * to requestCallback. Public static accessors let other classes read the sets, list view, adapter
 * and empty view, move the cursor, merge a page and request again. onEvent copies a user's check
 * state from another category's list into this one.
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
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.InviteMemberListHandler;
import unnamed.InviteUserListListener;
import unnamed.Logger;
import unnamed.RideStatusHolder;
import unnamed.TeamListApi;
import unnamed.TeamManager;
import unnamed.TeamMemberListAdapter;

public class InviteUserFragment extends BaseFragment {
	// 常量
	private static final String TAG = InviteUserFragment.class.getSimpleName();

	private TeamInfo team;
	private XListView listView;
	private EmptyView emptyView;
	private TeamMemberListAdapter adapter;
	private View rootView;
	private int category;

	private long pageCursor;
	private int pageSize = 20;
	private Location location;

	/**
	 * Used as a set: key and value are both the user id, filled from the team's invited list.
	 */
	private Map<Integer, Integer> invitedUserIds = new HashMap<Integer, Integer>();
	/**
	 * Same id-to-id set, holding only team members whose status is 2.
	 */
	private Map<Integer, Integer> joinedUserIds = new HashMap<Integer, Integer>();

	/**
	 * Rows gathered across pages; the adapter is always reset from this whole list.
	 */
	private ArrayList<TeamMemberInfo> members = new ArrayList<TeamMemberInfo>();

	private TeamListApi.UserAroundListener requestCallback = new InviteMemberListHandler(this);

	public static Map<Integer, Integer> getInvitedUserIds(InviteUserFragment fragment) {
		return fragment.invitedUserIds;
	}

	public static Map<Integer, Integer> getJoinedUserIds(InviteUserFragment fragment) {
		return fragment.joinedUserIds;
	}

	public static XListView getListView(InviteUserFragment fragment) {
		return fragment.listView;
	}

	public static EmptyView getEmptyView(InviteUserFragment fragment) {
		return fragment.emptyView;
	}

	public static String getEmptyMessage(InviteUserFragment fragment) {
		return fragment.getEmptyText();
	}

	public static void updateLoadMore(InviteUserFragment fragment, int size) {
		fragment.setLoadMoreEnabled(size);
	}

	public static void addMembers(InviteUserFragment fragment, ArrayList<TeamMemberInfo> list) {
		fragment.updateMembers(list);
	}

	public static TeamMemberListAdapter getAdapter(InviteUserFragment fragment) {
		return fragment.adapter;
	}

	public static void setCursor(InviteUserFragment fragment, long cursor) {
		fragment.pageCursor = cursor;
	}

	public static void reload(InviteUserFragment fragment) {
		fragment.requestMembers();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The category must be in the arguments; it picks the query, the adapter's team id and the
		// empty text. A missing location argument leaves location null, and null is passed to the
		// query.
		category = getArguments().getInt("InviteUserFragment.Category");
		location = (Location) getArguments().getSerializable("CreateTeamNearMemberActivity.BDLocation");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreateView");
		// The sets are rebuilt on every view creation, even when the cached view is reused, so
		// they follow the team as it is now.
		invitedUserIds.clear();
		joinedUserIds.clear();
		team = TeamManager.getInstance().getTeam();

		if (team != null) {
			ArrayList<TeamMemberInfo> invitedMembers = team.getInvitedList();
			if (invitedMembers != null && !invitedMembers.isEmpty()) {
				for (TeamMemberInfo member : invitedMembers) {
					invitedUserIds
							.put(member.getUser().getId(), member.getUser().getId());
				}
			}

			ArrayList<TeamMemberInfo> teamMembers = team.getMemberList();
			if (teamMembers != null && !teamMembers.isEmpty()) {
				for (TeamMemberInfo member : teamMembers) {
					if (member.getStatus() != 2) {
						continue;
					}
					joinedUserIds
							.put(member.getUser().getId(), member.getUser().getId());
				}
			}
		}

		// When a cached view exists, initViews and requestMembers are skipped, so the list keeps
		// its rows and no new request is sent.
		rootView = getCachedView();
		if (rootView == null) {
			rootView = super.inflateView(inflater,
					R.layout.fragment_team_invite_user);
			initViews();
			requestMembers();
		}
		
		return rootView;
	}

	private void initViews() {
		listView = (XListView) rootView.findViewById(R.id.listview);
		adapter = new TeamMemberListAdapter(getActivity());
		adapter.setTeamId(category);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);

		emptyView = new EmptyView(getActivity());
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage(getResources().getString(R.string.shring_loading));
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);

		listView.setXListViewListener(new InviteUserListListener(this));
	}

	private void requestMembers() {
		TeamListApi listApi = TeamListApi.getInstance();
		if (listApi != null) {
			listApi.queryAroundUser(getActivity(), category, pageCursor, pageSize,
					location, requestCallback);
		}
	}

	private void updateMembers(ArrayList<TeamMemberInfo> list) {
		// A cursor of 0 means a fresh first page, so earlier rows are dropped.
		if (pageCursor == 0L) {
			members.clear();
		}
		// Held rows equal to an incoming row are removed before appending, so a repeated user
		// moves to the end instead of showing twice; e.g. [A, B] plus [B, C] gives [A, B, C].
		if (members != null && !members.isEmpty()) {
			for (TeamMemberInfo info : list) {
				if (members.contains(info)) {
					members.remove(info);
				}
			}
		}

		members.addAll(list);
		adapter.resetMembers(members);
	}

	private void setLoadMoreEnabled(int size) {
		// A page shorter than pageSize means no more pages: with pageSize 20, a page of 7 turns
		// pull-to-load off and a page of 20 turns it on.
		if (size < pageSize) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	/**
	 * 
	 * <p>
	 * Title: getSelectableUserIds
	 * </p>
	 * <p>
	 * Description: 用于获取列表项中可选的用户ID和默认选择状态
	 * </p>
	 */
	public Map<Integer, Boolean> getSelectableUserIds() {
		// Before the views are built there is no adapter and the result is null.
		if (adapter != null) {
			return adapter.getSelectableUserIds();
		}
		return null;
	}

	private String getEmptyText() {
		String resultString = "";
		
		// Any category other than 2, 3 or 4 gives an empty message.
		switch(category) {
		case 2:
			resultString = "你还没有好友,快去添加吧";
			break;
		case 3:
			resultString = "暂时没有同城用户";
			break;
		case 4:
			resultString = "暂无用户";
			break;
		}
		return resultString;
	}
	
	/**
	 * <p>Title: onEvent</p>
	 * <p>Description: 此函数用于响应不同category中相同用户</p>
	 */
	public void onEvent(RideStatusHolder status) {
		int userId;
		// The event's value is read as its source category and its count as the user id; value -1
		// or this fragment's own category is ignored.
		if(status == null || status.getValue() == -1 || status.getValue() == category) {
			return;
		}
		userId = status.getCount();
		// Only the first row with a matching user id is changed before the adapter is reset; e.g.
		// here with category 3, an event with value 2, count 57 and flag true checks user 57.
		for(int i = 0; i < members.size(); i++) {
			if(members.get(i) == null || members.get(i).getUser() == null || members.get(i).getUser().getId() != userId)
				continue;
			members.get(i).setCheckedFlage(status.isFlag());
			adapter.resetMembers(members);
			return;
		}
	}
}
