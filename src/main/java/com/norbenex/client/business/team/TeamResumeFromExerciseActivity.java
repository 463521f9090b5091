/*
 * Builds a team from an exercise, passed as an Exercise in the "intent_data" extra: the name and
 * description start from the exercise's activity, and the members come from that activity's member
 * list. onCreate closes the screen when the extra is missing, captures the current user once,
 * builds the views and requests the first page. Paging rests on the sinceId field, which separate
 * callback and listener classes can read and change through the static bridge methods, along with
 * updatePagingState and showMembers. The OK button sends a quick-create request tied to the
 * activity id, and the result is handled on the UI thread.
 */
package com.norbenex.client.business.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.ReqFastCreateTeamMsg;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ExerciseApi;
import unnamed.IdNameHolder;
import unnamed.UserManager;
import unnamed.TeamListApi;
import unnamed.TeamManager;
import unnamed.TeamMemberListAdapter;
import unnamed.TeamResumeFromExerciseCreateRunnable;
import unnamed.TeamResumeFromExerciseLoadCallback;
import unnamed.TeamResumeFromExerciseLoadRunnable;
import unnamed.TeamResumeFromExerciseRefreshListener;

/**
 * 功能描述: 组队信息恢复页面
 */
public class TeamResumeFromExerciseActivity extends BaseActivity implements View.OnClickListener {

	private Button okButton;

	private XListView listView;

	private TeamMemberListAdapter memberAdapter;

	private TextView nameView;

	private TextView descView;

	private ArrayList<TeamMemberInfo> members = null;

	private Exercise exercise = null;

	/**
	 * Cursor for the next page: it starts at 0, is passed to every member query and changes only
	 * through setSinceId.
	 */
	private long sinceId = 0;

	/**
	 * Captured once in onCreate. While it is null no members are loaded, and the create request
	 * gets no province or city.
	 */
	private UserInfo currentUser = null;

	private XListView.OnXListViewListener loadMoreListener = new TeamResumeFromExerciseRefreshListener(this);

	/**
	 * Static bridges: they let code that holds this activity read or change its private fields and
	 * call its private methods.
	 */
	public static XListView getListView(TeamResumeFromExerciseActivity activity) {
		return activity.listView;
	}

	public static TeamMemberListAdapter getAdapter(TeamResumeFromExerciseActivity activity) {
		return activity.memberAdapter;
	}

	public static long getSinceId(TeamResumeFromExerciseActivity activity) {
		return activity.sinceId;
	}

	public static void setSinceId(TeamResumeFromExerciseActivity activity, long sinceId) {
		activity.sinceId = sinceId;
	}

	public static void updatePagingState(TeamResumeFromExerciseActivity activity, int sizeOfData) {
		activity.updatePagingState(sizeOfData);
	}

	public static void loadTeamDetail(TeamResumeFromExerciseActivity activity) {
		activity.loadTeamDetail();
	}

	public static void showMembers(TeamResumeFromExerciseActivity activity, ArrayList<TeamMemberInfo> mem, int code) {
		activity.showMembers(mem, code);
	}

	public static Exercise getExercise(TeamResumeFromExerciseActivity activity) {
		return activity.exercise;
	}

	public static void showToast(TeamResumeFromExerciseActivity activity, String message) {
		activity.showToast(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_team);
		exercise = (Exercise) getIntent().getSerializableExtra("intent_data");
		if (exercise == null) {
			finish();
		} else {
			// peekInstance is null-checked before use, so a missing manager just leaves
			// currentUser null.
			if (UserManager.peekInstance() != null && UserManager.peekInstance().getCurrentUser() != null) {
				currentUser = UserManager.peekInstance().getCurrentUser();
			}
			initViews();
			loadTeamDetail();
		}
	}

	/**
	 * 函数功能说明 : 初始化View
	 */
	private void initViews() {
		TextView pageTitle = (TextView) findViewById(R.id.secondary_page_title_text);
		pageTitle.setText("组队");
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backLayout.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.listview_id);
		listView.setPullRefreshEnable(false);
		// Pull-to-load starts disabled; updatePagingState turns it on once a full page is
		// reported.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(loadMoreListener);
		members = new ArrayList<TeamMemberInfo>();
		memberAdapter = new TeamMemberListAdapter(this);
		listView.setAdapter(memberAdapter);

		nameView = (TextView) findViewById(R.id.team_name_id);
		descView = (TextView) findViewById(R.id.team_desp_id);
		okButton = (Button) findViewById(R.id.ok_btn_id);
		okButton.setText("完成");
		okButton.setOnClickListener(this);

		nameView.setOnClickListener(this);
		descView.setOnClickListener(this);

		// Always true here, since onCreate finishes on a null exercise. The labels are prefilled
		// from the exercise's activity.
		if (exercise != null) {
			nameView.setText(exercise.getActivity().getActivityName());
			descView.setText(exercise.getActivity().getDescriptions());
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
		in.putExtra("CreateTeamTitleActivity.Team.Title", nameView.getText().toString());
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
	}

	/**
	 * 函数功能说明 : 编辑队伍介绍页面
	 */
	private void openIntroductionEditor() {
		Intent in = new Intent(this, CreateTeamIntroductionActivity.class);
		in.putExtra("edit_entry", true);
		in.putExtra("CreateTeamIntroductionActivity.Team.Introduction", descView.getText().toString());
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
				nameView.setText(evt.getName());
			} else if (evt.getId() == 2) {
				descView.setText(evt.getName());
			}
		}
	}

	/**
	 * 函数功能说明 : 开始组队
	 */
	private void createTeam() {
		String teamName = nameView.getText().toString();
		String teamDetail = descView.getText().toString();
		// The trim check rejects whitespace-only names: "  " is not empty but trims to "" and so
		// shows the toast. The description may be empty.
		if (!TextUtils.isEmpty(teamName) && !TextUtils.isEmpty(teamName.trim())) {
			ReqFastCreateTeamMsg req = new ReqFastCreateTeamMsg();
			// The team is tied to the exercise's activity, and every team made from this screen
			// gets publicStatus 3.
			req.setActivityId(exercise.getActivity().getActivityId());
			if (currentUser != null) {
				req.setProvince(currentUser.getCurrentProvince());
				req.setCity(currentUser.getCurrentCity());
			}
			req.setPublicStatus(3);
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
	 * 函数功能说明 : 加载更多运动项目的队员
	 */
	private void loadTeamDetail() {
		// Without a current user no request is sent and the list stays empty. The page size of 20
		// matches the threshold in updatePagingState.
		if (currentUser != null) {
			Location loc = new Location();
			loc.setLatitude(currentUser.getCurrentLatitude());
			loc.setLongitude(currentUser.getCurrentLongitude());
			ExerciseApi.getInstance().queryActivityMemberList(this, exercise.getActivity().getActivityId(),
					sinceId, 20, loc, 1, new TeamResumeFromExerciseLoadCallback(this));
		}
	}

	/**
	 * 函数功能说明 : 显示成员
	 */
	private void showMembers(ArrayList<TeamMemberInfo> mem, int sizeOfData) {
		// Hands the list and the count to a runnable on the UI thread, so they are handled on the
		// main thread whatever thread calls this.
		runOnUiThread(new TeamResumeFromExerciseLoadRunnable(this, sizeOfData, mem));
	}

	/**
	 * 函数功能说明 : 更新分页状态
	 */
	private void updatePagingState(int sizeOfData) {
		// A short page means no more rows: 7 rows disables pull-to-load, while 20 or more enables
		// it, even if the next page then turns out empty.
		if (sizeOfData < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	/**
	 * 函数功能说明 : 获取选中的成员ID列表
	 */
	private Integer[] getInvitedIds() {
		Map<Integer, Boolean> maps = memberAdapter.getSelectableUserIds();
		Integer[] ids = null;
		List<Integer> list = null;
		// Every key of the map is sent, whatever its Boolean value. The result is null, not an
		// empty array, when the map is null or empty.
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
		public final TeamResumeFromExerciseActivity activity = TeamResumeFromExerciseActivity.this;

		CreateTeamCallback() {
		}

		@Override
		public void onResult(TeamInfo team, int resultCode) {
			// Posted with runOnUiThread so the handling touches the views on the main thread,
			// whatever thread calls onResult.
			runOnUiThread(new TeamResumeFromExerciseCreateRunnable(this, resultCode, team));
		}

	}

}
