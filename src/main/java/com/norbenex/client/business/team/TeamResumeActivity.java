/*
 * Shows a past team, passed as a TeamInfo in the "intent_data" extra, so it can be formed again;
 * onCreate closes the screen when the extra is missing, otherwise it builds the views and requests
 * the first page of members. Member pages come from TeamListApi, with one callback class for the
 * first page and another for later pages. Those callbacks, the list listener and the result
 * runnable are separate classes built from this activity, and the static bridge methods give them
 * its private fields and methods. The name and description labels change through onEvent, and the
 * OK button sends a quick-create request whose result is handled on the UI thread.
 */
package com.norbenex.client.business.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.ReqCommonTeamDetail;
import com.norbenex.client.metadata.ReqFastCreateTeamMsg;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.UserManager;
import unnamed.TeamListApi;
import unnamed.TeamManager;
import unnamed.IdNameHolder;
import unnamed.TeamMemberListAdapter;
import unnamed.TeamResumeCreateRunnable;
import unnamed.TeamResumeLoadCallback;
import unnamed.TeamResumeMoreCallback;
import unnamed.TeamResumeRefreshListener;

/**
 * 功能描述: 组队信息恢复页面
 */
public class TeamResumeActivity extends BaseActivity implements View.OnClickListener {

	private Button okButton;

	private XListView memberListView;

	private TeamMemberListAdapter memberAdapter;

	private TextView teamNameView;

	private TextView teamDescView;

	/**
	 * Created empty in initViews and exposed through getMembers; this class itself never adds to
	 * it.
	 */
	private ArrayList<TeamMemberInfo> members = null;

	private TeamInfo team = null;

	/**
	 * Written and read only through setLoading and isLoading; no method of this class checks it
	 * itself.
	 */
	private boolean loading = false;

	/**
	 * Built during field initialization, before onCreate, and attached to the list in initViews.
	 */
	private XListView.OnXListViewListener loadMoreListener = new TeamResumeRefreshListener(this);

	/**
	 * Static bridges: they let code that holds this activity read or change its private fields and
	 * call its private methods.
	 */
	public static ArrayList<TeamMemberInfo> getMembers(TeamResumeActivity activity) {
		return activity.members;
	}

	public static ArrayList<TeamMemberInfo> markMembersChecked(TeamResumeActivity activity, ArrayList<TeamMemberInfo> mem) {
		return activity.markMembersChecked(mem);
	}

	public static void setLoading(TeamResumeActivity activity, boolean loading) {
		activity.loading = loading;
	}

	public static boolean isLoading(TeamResumeActivity activity) {
		return activity.loading;
	}

	public static XListView getListView(TeamResumeActivity activity) {
		return activity.memberListView;
	}

	public static TeamMemberListAdapter getAdapter(TeamResumeActivity activity) {
		return activity.memberAdapter;
	}

	public static void loadTeamDetail(TeamResumeActivity activity) {
		activity.loadTeamDetail();
	}

	/**
	 * position becomes the sinceId of the next page request.
	 */
	public static void loadMoreMembers(TeamResumeActivity activity, long position) {
		activity.loadMoreMembers(position);
	}

	public static void showToast(TeamResumeActivity activity, String message) {
		activity.showToast(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_team);
		// Without a team there is nothing to load, so the screen closes before initViews; every
		// other method assumes the views and team were set.
		team = (TeamInfo) getIntent().getSerializableExtra("intent_data");
		if (team == null) {
			finish();
		} else {
			initViews();
			loadTeamDetail();
		}
	}

	/**
	 * 函数功能说明 : 初始化View
	 */
	private void initViews() {
		TextView pageTitle = (TextView) findViewById(R.id.secondary_page_title_text);
		pageTitle.setText(R.string.team_create_history_label);
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backLayout.setOnClickListener(this);

		memberListView = (XListView) findViewById(R.id.listview_id);
		// Both pull gestures start disabled, and nothing in this class turns them back on.
		memberListView.setPullRefreshEnable(false);
		memberListView.setPullLoadEnable(false);
		memberListView.setXListViewListener(loadMoreListener);
		members = new ArrayList<TeamMemberInfo>();
		memberAdapter = new TeamMemberListAdapter(this);
		memberListView.setAdapter(memberAdapter);
		
		teamNameView = (TextView) findViewById(R.id.team_name_id);
		teamDescView = (TextView) findViewById(R.id.team_desp_id);
		okButton = (Button) findViewById(R.id.ok_btn_id);
		okButton.setOnClickListener(this);

		teamNameView.setOnClickListener(this);
		teamDescView.setOnClickListener(this);
		
		// Always true when reached from onCreate, since a null team finishes the activity first.
		if (team != null) {
			teamNameView.setText(team.getTeamName());
			teamDescView.setText(team.getDesc());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn_id:
			createTeam();
			break;
		case R.id.team_name_id:
			openTeamNameEditor();
			break;
		case R.id.team_desp_id:
			openIntroductionEditor();
			break;
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 函数功能说明 : 打开编辑队伍名称的页面
	 */
	private void openTeamNameEditor() {
		// No result is requested from the editor; the label changes only when onEvent receives an
		// event.
		Intent in = new Intent(this, CreateTeamTitleActivity.class);
		in.putExtra("edit_entry", true);
		in.putExtra("CreateTeamTitleActivity.Team.Title", teamNameView.getText().toString());
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
	}

	/**
	 * 函数功能说明 : 编辑队伍介绍页面
	 */
	private void openIntroductionEditor() {
		Intent in = new Intent(this, CreateTeamIntroductionActivity.class);
		in.putExtra("edit_entry", true);
		in.putExtra("CreateTeamIntroductionActivity.Team.Introduction", teamDescView.getText().toString());
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
	}

	/**
	 * 函数功能说明 : 接收事件 (1: 队伍名称, 2: 队伍介绍)
	 */
	public void onEvent(IdNameHolder evt) {
		// A null event, or any id other than 1 and 2, leaves both labels untouched.
		if (evt != null) {
			if (evt.getId() == 1) {
				teamNameView.setText(evt.getName());
			} else if (evt.getId() == 2) {
				teamDescView.setText(evt.getName());
			}
		}
	}
	
	/**
	 * 函数功能说明 : 开始组队 
	 */
	private void createTeam() {
		String teamName = teamNameView.getText().toString();
		String teamDetail = teamDescView.getText().toString();
		// The trim check rejects whitespace-only names: "  " is not empty but trims to "" and so
		// shows the toast. The description may be empty.
		if (!TextUtils.isEmpty(teamName) && !TextUtils.isEmpty(teamName.trim())) {
			ReqFastCreateTeamMsg req = new ReqFastCreateTeamMsg();
			// Province and city stay unset when no last location is available.
			BDLocation locationDensity = TeamFragment.getLastLocation();
			if (locationDensity != null) {
				req.setProvince(locationDensity.getProvince());
				req.setCity(locationDensity.getCity());
			}
			req.setDescriptions(teamDetail);
			req.setTeamName(teamName);
			// null when no member is selectable; see getInvitedIds.
			req.setInvitedIds(getInvitedIds());
			TeamManager.getInstance().prepareQuickTeam();
			showProgressDialog("正在创建队伍");
			TeamListApi.getInstance().fastCreateTeam(this, req, new CreateTeamCallback());
		} else {
			showToast("队伍名称不能为空!");
		}

	}

	/**
	 * 函数功能说明 : 加载历史组队成员
	 */
	private void loadTeamDetail() {
		ReqCommonTeamDetail req = new ReqCommonTeamDetail();
		// First page: sinceId 0 with 20 rows. loadMoreMembers sends the same request with a later
		// sinceId and a different callback.
		req.setSinceId(0L);
		req.setPageSize(20L);
		req.setTeamId(team.getId());
		UserInfo user = UserManager.peekInstance().getCurrentUser();
		// The location is attached only when a current user exists; otherwise the request goes out
		// without one.
		if (user != null) {
			Location loc = new Location();
			loc.setLatitude(user.getCurrentLatitude());
			loc.setLongitude(user.getCurrentLongitude());
			req.setLoc(loc);
		}
		TeamListApi.getInstance().queryCommonTeamDetail(this, req, new TeamResumeLoadCallback(this));
	}

	/**
	 * 函数功能说明 : 将列表里的项全部标记为选中, 空列表返回null
	 */
	private ArrayList<TeamMemberInfo> markMembersChecked(ArrayList<TeamMemberInfo> mem) {
		// Returns null, not an empty list, when there are no members, so callers must check for
		// null. Entries are changed in place and the same list is returned; null entries are
		// skipped.
		if (mem == null || mem.isEmpty()) {
			return null;
		}
		for (TeamMemberInfo m : mem) {
			if (m != null) {
				m.setCheckedFlage(true);
			}
		}
		return mem;
	}

	/**
	 * 函数功能说明 : 加载更多队员
	 */
	private void loadMoreMembers(long position) {
		ReqCommonTeamDetail req = new ReqCommonTeamDetail();
		req.setSinceId(position);
		req.setPageSize(20L);
		req.setTeamId(team.getId());
		UserInfo user = UserManager.peekInstance().getCurrentUser();
		if (user != null) {
			Location loc = new Location();
			loc.setLatitude(user.getCurrentLatitude());
			loc.setLongitude(user.getCurrentLongitude());
			req.setLoc(loc);
		}
		TeamListApi.getInstance().queryCommonTeamDetail(this, req, new TeamResumeMoreCallback(this));
	}

	/**
	 * 函数功能说明 : 获取选中的成员ID列表
	 */
	private Integer[] getInvitedIds() {
		Map<Integer, Boolean> maps = memberAdapter.getSelectableUserIds();
		Integer[] ids = null;
		List<Integer> list = null;
		// Every key of the map is sent, whatever its Boolean value. The result is null, not an
		// empty array, when the map is null or empty. Example: keys {5, 9} give [5, 9] in the
		// map's iteration order.
		if (maps != null && !maps.isEmpty()) {
			list = new ArrayList<Integer>(maps.keySet());
			if (list != null && !list.isEmpty()) {
				ids = list.toArray(new Integer[] {});
			}
		}
		return ids;
	}

	public class CreateTeamCallback implements TeamListApi.CreateTeamListener {

		/**
		 * Public, so the result runnable, which receives this callback, can reach the outer
		 * activity.
		 */
		public final TeamResumeActivity activity = TeamResumeActivity.this;

		CreateTeamCallback() {
		}

		@Override
		public void onResult(TeamInfo team, int resultCode) {
			// Posted with runOnUiThread so the handling touches the views on the main thread,
			// whatever thread calls onResult.
			runOnUiThread(new TeamResumeCreateRunnable(this, resultCode, team));
		}

	}

}
