/*
 * Shows the current team's members and ride status, lets the user invite, share, remove members or
 * end the team, and keeps the screen awake while visible. Team data comes from the TeamManager
 * singleton. While one or two members are recorded, a refresh task is posted to the handler, and
 * its fetched TeamInfo comes back through TeamInfoCallback and CreateTeamResultRunnable on the UI
 * thread. Quit and kick requests go to the server through DataHelperImpl with callbacks that hop
 * back to the UI thread. Ending the team snapshots the team and the exercise data before
 * TeamManager.endTeam, then opens the ride-save screen.
 */
package com.norbenex.client.business.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingsave.CyclingSaveActivity;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.QuitTeam;
import com.norbenex.client.metadata.ReqRemoveMember;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;
import com.norbenex.client.role.RoleFactory;
import com.norbenex.client.team.TeamMemberInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.ConfirmAddMemberClickListener;
import unnamed.ConfirmDialog;
import unnamed.CreateTeamResultRunnable;
import unnamed.DataHelperImpl;
import unnamed.DbDriverHelper;
import unnamed.DefaultPopupMenu;
import unnamed.DismissAndFinishClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.TeamMemberActionListener2;
import unnamed.NetworkMonitor;
import unnamed.QuitTeamResultCallback;
import unnamed.RemoveMemberResultRunnable;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.SuspTeamDetailListAdapter;
import unnamed.TeamManager;
import unnamed.TeamMemberActionListener;
import unnamed.TeamMemberConfirmCallback;
import unnamed.TeamMemberDetailClickListener;
import unnamed.TeamMemberMenuDialog;
import unnamed.TeamMemberRefreshTask;
import unnamed.TeamListApi;
import unnamed.UserManager;

public class TeamMemberDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set true in onCreate and false in onDestroy, so it reads true for any instance between those
	 * two calls.
	 */
	public static boolean isActive = false;
	private final static String TAG = TeamMemberDetailActivity.class
			.getSimpleName();
	private final int syncInterval = 20 * 1000;
	private Handler handler = new Handler();
	/**
	 * Posted by startTeamSync and removed by stopTeamSync, so it only runs between onResume and
	 * onPause.
	 */
	private Runnable syncRunnable = new TeamMemberRefreshTask(this);
	private SuspTeamDetailListAdapter memberAdapter;
	private ResponseCallback quitCallback = new QuitTeamResultCallback(this);

	/**
	 * Static bridges that let code outside this class read the private handler, runnable and
	 * adapter and call the private actions below, each passing the activity explicitly.
	 */
	public static String getLogTag() {
		return TAG;
	}

	public static Handler getHandler(TeamMemberDetailActivity activity) {
		return activity.handler;
	}

	public static Runnable getSyncRunnable(TeamMemberDetailActivity activity) {
		return activity.syncRunnable;
	}

	public static SuspTeamDetailListAdapter getMemberAdapter(TeamMemberDetailActivity activity) {
		return activity.memberAdapter;
	}

	public static void showAlert(TeamMemberDetailActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showToast(TeamMemberDetailActivity activity, String message) {
		activity.showToast(message);
	}

	public static void loadTeamInfoStatic(TeamMemberDetailActivity activity) {
		activity.loadTeamInfo();
	}

	public static void refreshTeamViewStatic(TeamMemberDetailActivity activity, TeamInfo teamInfo) {
		activity.showTeamInfo(teamInfo);
	}

	public static void onTeamRemovedStatic(TeamMemberDetailActivity activity) {
		activity.onTeamRemoved();
	}

	public static void updateMemberStatsStatic(TeamMemberDetailActivity activity) {
		activity.updateMemberStats();
	}

	public static void quitTeamStatic(TeamMemberDetailActivity activity) {
		activity.quitTeam();
	}

	public static void exitTeamWithFlagStatic(TeamMemberDetailActivity activity, int teamQuitFlag) {
		activity.exitTeamWithFlag(teamQuitFlag);
	}

	public static void showMemberActionsStatic(TeamMemberDetailActivity activity, TeamMemberInfo teamMemberInfo) {
		activity.showMemberActions(teamMemberInfo);
	}

	public static void postMemberSelectedStatic(TeamMemberDetailActivity activity, TeamMemberInfo teamMemberInfo) {
		activity.postMemberSelected(teamMemberInfo);
	}

	public static void confirmRemoveMemberStatic(TeamMemberDetailActivity activity, TeamMemberInfo teamMemberInfo) {
		activity.confirmRemoveMember(teamMemberInfo);
	}

	public static void kickMemberStatic(TeamMemberDetailActivity activity, long teamId, long userId, TeamMemberInfo memberInfo) {
		activity.kickMember(teamId, userId, memberInfo);
	}

	public static void openNearbyEditorStatic(TeamMemberDetailActivity activity) {
		activity.openNearbyEditor();
	}

	public static void openSearchRiderStatic(TeamMemberDetailActivity activity) {
		activity.openSearchRider();
	}

	public static void openTeamDetailStatic(TeamMemberDetailActivity activity) {
		activity.openTeamDetail();
	}

	public static void openTeamPublicStatusStatic(TeamMemberDetailActivity activity) {
		activity.openTeamPublicStatus();
	}

	public static void shareTeamInviteStatic(TeamMemberDetailActivity activity) {
		activity.shareTeamInvite();
	}

	private LinearLayout titleBackLayout;
	private LinearLayout menuButton;
	private DefaultPopupMenu popupMenu;
	private TextView teamTitleText;
	private TextView titleText, statusText, introText;
	private ListView memberListView;
	private Button mapButton, endButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and setContentView, because a window feature cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_member_detail);
		initViews();
		isActive = true;
	}

	private void initViews() {
		titleBackLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		memberListView = (ListView) findViewById(R.id.team_member_list);
		mapButton = (Button) findViewById(R.id.btn_team_bottom_map);
		endButton = (Button) findViewById(R.id.btn_team_bottom_end);
		statusText = (TextView) findViewById(R.id.team_detail_status);
		teamTitleText = (TextView) findViewById(R.id.team_title);
		introText = (TextView) findViewById(R.id.team_introduction);
		menuButton = (LinearLayout) findViewById(R.id.secondary_page_title_btn_menu);
		menuButton.setVisibility(View.VISIBLE);
		titleText.setText("队伍");
		menuButton.setOnClickListener(this);
		titleBackLayout.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		endButton.setOnClickListener(this);
		teamTitleText.setOnClickListener(this);
		introText.setOnClickListener(this);

		// Item ids 1 to 5 identify the menu choices to TeamMemberActionListener; item 4 is added
		// only when the current role is team leader.
		popupMenu = new DefaultPopupMenu(this);
		popupMenu.addItem(-1, "邀请", 1);
		popupMenu.addItem(-1, "搜索", 2);
		popupMenu.addItem(-1, "查看", 3);
		if (TeamManager.getInstance().getRoleName() == RoleFactory.RoleName.ROLE_TEAM_LEADER) {
			popupMenu.addItem(-1, "公开选项", 4);
		}
		popupMenu.addItem(-1, "分享", 5);
		popupMenu.setListener(new TeamMemberActionListener(this));

		// 初始化队员列表
		memberAdapter = new SuspTeamDetailListAdapter(this);
		memberListView.setAdapter(memberAdapter);

		// 加载组队信息
		TeamInfo teamInfo = TeamManager.getInstance().getTeam();
		if (teamInfo != null) {
			showTeamInfo(teamInfo);
		}

		// 队员列表项点击监听
		memberAdapter.setListener(new TeamMemberActionListener2(this));
	}

	@Override
	public void onClick(View v) {
		// Both the title back button and the map button leave through onBackPressed; the title and
		// the introduction both open the base-info editor.
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
		case R.id.btn_team_bottom_map:
			goBack();
			break;
		case R.id.btn_team_bottom_end:
			confirmEndTeam();
			break;
		case R.id.team_title:
		case R.id.team_introduction:
			openTeamBaseInfo();
			break;
		case R.id.secondary_page_title_btn_menu:
			popupMenu.show(menuButton);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		keepScreenOn();
		// Syncing runs only with one or two recorded members; any other count, including zero,
		// cancels a pending refresh instead.
		int memberCount = TeamManager.getInstance().getMemberCount();
		if (memberCount == 2 || memberCount == 1) {
			updateMemberStats();
			startTeamSync();
		} else {
			stopTeamSync();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		allowScreenOff();
		stopTeamSync();
	}

	/**
	 * Builds a new TeamInfo holding only the id, name and description, so the detail screen
	 * receives just those fields; it is opened as not joining a team.
	 */
	private void openTeamDetail() {
		TeamManager teamManager = TeamManager.getInstance();
		if (teamManager != null) {
			// 只传递队伍的基本信息
			TeamInfo teamInfo = teamManager.getTeam();
			TeamInfo teamInfoTmp = new TeamInfo();
			teamInfoTmp.setId(teamInfo.getId());
			teamInfoTmp.setTeamName(teamInfo.getTeamName());
			teamInfoTmp.setDesc(teamInfo.getDesc());
			Intent intent = new Intent(this, TeamDetailActivity.class);
			intent.putExtra("param_is_join_team", false);
			intent.putExtra("param_team_info", teamInfoTmp);
			startActivity(intent);
		}
	}

	// 打开骑友搜索页面
	private void openSearchRider() {
		Intent intent = new Intent(this, SearchRiderActivity.class);
		startActivity(intent);
	}

	// 打开队伍公开状态设置页面
	private void openTeamPublicStatus() {
		Intent intent = new Intent(this, ModifyTeamPublicStatusActivity.class);
		startActivity(intent);
	}

	// 以编辑模式打开附近用户页面
	private void openNearbyEditor() {
		// Opens the nearby-user screen in edit mode, adding the current user's coordinates, city
		// and province as a Location when a UserManager instance exists.
		Intent intent = new Intent(this, CreateTeamNearUserActivity.class);
		intent.putExtra("CreateTeamNearMemberActivity.isEdit", true);

		if (UserManager.peekInstance() != null) {
			UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
			Location location = new Location();
			location.setLatitude(userInfo.getCurrentLatitude());
			location.setLongitude(userInfo.getCurrentLongitude());
			location.setCity(userInfo.getCurrentCity());
			location.setProvince(userInfo.getCurrentProvince());
			intent.putExtra("CreateTeamNearMemberActivity.BDLocation", location);
		}

		startActivity(intent);
	}

	private void shareTeamInvite() {
		// The share URL is the string resource formatted with the team id; the text is the
		// leader's nickname with the invite phrase, plus the description after a comma when it is
		// not empty.
		String urlFormat = getString(R.string.post_share_team_member_line_url);
		TeamManager teamManager = TeamManager.getInstance();
		if (teamManager != null) {
			TeamInfo teamInfo = teamManager.getTeam();
			String url = String.format(urlFormat,
					String.valueOf(teamInfo.getId()));
			StringBuffer buffer = new StringBuffer();
			buffer.append("队长");
			buffer.append(teamInfo.getLeaderInfo().getNickName()).append(
					"的骑行活动邀请");
			if (!StringUtils.isEmpty(teamInfo.getDesc())) {
				buffer.append(",").append(teamInfo.getDesc());
			}
			ShareHelper.getInstance().withContext(this)
					.shareSavedPic(buffer.toString(), url);
		}
	}

	/**
	 * Handles only share events of type 2; code 0 shares the local image path and its network URL
	 * with a text rebuilt the same way as in shareTeamInvite, any other code logs it and shows a
	 * failure toast.
	 */
	public void onEventMainThread(EventShareResp event) {
		dismissProgressDialog();
		if (event != null && 2 == event.getType()) {
			// 分享到组队邀请，loc为本地路径，URL为分享的网络路径
			if (event.getnCode() == 0) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("队长");
				TeamManager teamManager = TeamManager.getInstance();
				if (teamManager != null) {
					TeamInfo teamInfo = teamManager.getTeam();
					buffer.append(teamInfo.getLeaderInfo().getNickName())
							.append("的骑行活动邀请");
					if (!StringUtils.isEmpty(teamInfo.getDesc())) {
						buffer.append(",").append(teamInfo.getDesc());
					}
				}
				ShareHelper
						.getInstance()
						.withContext(this)
						.shareWithUrls(event.getLocalPath(),
								buffer.toString(), event.getUrlString());
			} else {
				Log.i(TAG, "share error: " + event.getnCode());
				showToast("分享失败");
			}
		}
	}

	private void openTeamBaseInfo() {
		TeamManager teamManager = TeamManager.getInstance();
		if (teamManager != null) {
			TeamInfo teamInfo = teamManager.getTeam();
			Intent intent = new Intent(this, TeamBaseInfoActivity.class);
			intent.putExtra("TeamBaseInfoActivity.Value", teamInfo.getTeamName());
			intent.putExtra("TeamBaseInfoActivity.Desp", teamInfo.getDesc());
			startActivity(intent);
		}
	}

	private void startTeamSync() {
		Logger.debug(TAG, "startTeamDetailSync");
		// Removing before posting keeps this method from queuing a second copy of the runnable
		// when sync is started again.
		handler.removeCallbacks(syncRunnable);
		handler.post(syncRunnable);
	}

	private void stopTeamSync() {
		Logger.debug(TAG, "stopTeamDetailSync");
		handler.removeCallbacks(syncRunnable);
	}

	/**
	 * Receives the real-time member scores queried by loadTeamInfo and moves the result onto the
	 * UI thread; its constructor is private, so only this activity creates it.
	 */
	public class TeamInfoCallback implements TeamListApi.TeamRealTimeScoreListener {

		public final TeamMemberDetailActivity activity = TeamMemberDetailActivity.this;

		private TeamInfoCallback() {
		}

		@Override
		public void onResult(TeamInfo teamInfo, int state) {
			runOnUiThread(new CreateTeamResultRunnable(this, state, teamInfo));
		}
	}

	/**
	 * 加载组队信息
	 */
	private void loadTeamInfo() {
		TeamManager teamMananger = TeamManager.getInstance();
		if (teamMananger != null) {
			TeamInfo teamInfo = teamMananger.getTeam();
			// The query is asynchronous; the result arrives in TeamInfoCallback.onResult with a
			// state code.
			TeamListApi.getInstance().queryTeamMemberRealTimeScore(this, teamInfo.getId(),
					new TeamInfoCallback());
		}
	}

	/**
	 * 更新当前用户在列表中的统计信息
	 */
	private void updateMemberStats() {
		// Copies the locally recorded average speed and riding distance into the current user's
		// row so that row shows live values; it stops after the first match, and does nothing
		// without sport statistics or list rows.
		TeamManager teamManager = TeamManager.getInstance();
		if (teamManager != null && teamManager.getSportStatic() != null) {
			if (memberAdapter != null) {
				ArrayList<TeamMemberInfo> members = memberAdapter.getMembers();
				if (members != null && !members.isEmpty()) {
					UserInfo currentUser = UserManager.peekInstance()
							.getCurrentUser();
					for (TeamMemberInfo memberInfo : members) {
						if (memberInfo.getUser().getId() == currentUser.getId()) {
							memberInfo.setAvgSpeed(teamManager.getSportStatic()
									.getAverageSpeed());
							memberInfo.setDistance(teamManager.getSportStatic()
									.getRidingDistance());
							memberAdapter.notifyDataSetChanged();
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Needs both the passed TeamInfo and TeamManager's team: names and members come from the
	 * argument, while the leader shown in the list comes from the stored team.
	 */
	private void showTeamInfo(TeamInfo teamInfo) {
		TeamInfo team = TeamManager.getInstance().getTeam();
		if (teamInfo != null && team != null) {
			teamTitleText.setText(teamInfo.getTeamName());
			introText.setText(teamInfo.getDesc());
			statusText.setText(buildMemberSummary(teamInfo.getTeamCount(),
					teamInfo.getFinishCount()));

			// When a member list is present, the status line is recomputed from it, overwriting
			// the server counts set above; members with status 0 count as finished.
			ArrayList<TeamMemberInfo> members = teamInfo.getMemberList();
			if (members != null && !members.isEmpty()) {
				int finishCount = 0;
				int memberCount = members.size();
				for (TeamMemberInfo teamMemberInfo : members) {
					// 状态为0表示已结束骑行
					if (teamMemberInfo.getStatus() == 0) {
						finishCount++;
					}
				}
				statusText
						.setText(buildMemberSummary(memberCount, finishCount));
			}

			if (memberAdapter != null) {
				memberAdapter.updateData(teamInfo.getMemberList(),
						team.getLeaderInfo(), TeamManager.getInstance()
								.getSportStatic());
				memberAdapter.notifyDataSetChanged();
			}
		}
	}

	// 构建队伍统计信息摘要
	private SpannableStringBuilder buildMemberSummary(int memberCount,
			int finishCount) {
		// Example: 12 members and 5 finished give 7 riding and the text 人数：12人  骑行：7人, 13
		// characters; the first span covers indexes 3 to 5, the digits 12, and ridingStart is 13 -
		// 1 - 1 = 11, covering the digit 7 just before the final 人.
		int ridingCount = memberCount - finishCount;
		String originStr = "人数："
				+ memberCount
				+ "人"
				+ "  "
				+ "骑行："
				+ ridingCount
				+ "人";
		SpannableStringBuilder style = new SpannableStringBuilder(originStr);
		int memberColor = getResources().getColor(R.color.color_black);
		// 人数
		style.setSpan(new ForegroundColorSpan(memberColor), 3, 3
				+ String.valueOf(memberCount).length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// 骑行
		int ridingStart = originStr.length() - 1
				- String.valueOf(ridingCount).length();
		style.setSpan(new ForegroundColorSpan(memberColor), ridingStart,
				ridingStart + String.valueOf(ridingCount).length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return style;
	}

	private void goBack() {
		onBackPressed();
	}

	/**
	 * The dialog cannot be dismissed by back or outside taps; confirming is handled by
	 * TeamMemberDetailClickListener.
	 */
	private void confirmEndTeam() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage("结束组队?");
		dialog.setCancelable(false);
		dialog.setConfirmListener(new TeamMemberDetailClickListener(this));
		dialog.show();
	}

	private void quitTeam() {
		// Sync is stopped first so no refresh runs while the team is being left; without a network
		// the team is ended locally with quit flag 1.
		stopTeamSync();
		if (NetworkMonitor.getInstance().isNetworkAvailable()) {
			sendQuitRequest();
		} else {
			exitTeamWithFlag(1);
		}
	}

	private void sendQuitRequest() {
		showLoading();
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(quitCallback);
		RqstMsg rqstMsg = new RqstMsg();
		// Each request gets a fresh id from DataHelperImpl, and the response is delivered to
		// quitCallback.
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(getResources().getString(R.string.server_url));
		rqstMsg.setRqstType("quitTeam");

		QuitTeam quitTeam = new QuitTeam();
		TeamInfo teamInfo = TeamManager.getInstance().getTeam();
		UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
		// The team and user ids are filled only when both the team and the current user are
		// present.
		if (teamInfo != null && userInfo != null) {
			quitTeam.setTeamId(teamInfo.getId());
			quitTeam.setTeamName(teamInfo.getTeamName());
			quitTeam.setUserId(userInfo.getId());
		}
		rqstMsg.setData(rqstMsg.toServiceString(quitTeam));
		sender.send(rqstMsg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isActive = false;
	}

	private void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void allowScreenOff() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void exitTeamWithFlag(int teamQuitFlag) {
		// The team is cloned and the exercise data filled before endTeam is called, so the save
		// screen receives values taken before the team ends; the result is OK and this screen
		// closes.
		TeamInfo teamInfo = TeamManager.getInstance().getTeam().clone();
		UserTeamExerciseInfo userTeamExerciseInfo = TeamListApi.getInstance()
				.fillExerciseInfo(
						(UserTeamExerciseInfo) TeamManager.getInstance()
								.getExerciseInfo(),
						TeamManager.getInstance().getTeam(),
						TeamManager.getInstance().getSportStatic());
		if (userTeamExerciseInfo != null) {
			userTeamExerciseInfo.setTeamQuitFlag(teamQuitFlag);
		}
		TeamManager.getInstance().endTeam();
		openCyclingSave(teamInfo, userTeamExerciseInfo);
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 打开骑行结果页面，用于预览本次组队的数据
	 */
	private void openCyclingSave(TeamInfo teamInfo,
			UserTeamExerciseInfo userTeamExerciseInfo) {
		// With both values present the ride-save screen opens; with no exercise data, the team's
		// exercise record is only hidden by its team member id.
		if (teamInfo != null && userTeamExerciseInfo != null) {
			Intent intent = new Intent(this, CyclingSaveActivity.class);
			intent.putExtra("intent_data", userTeamExerciseInfo);
			intent.putExtra("intent_teamInfo", teamInfo);
			startActivity(intent);
		} else {
			// 没有运动信息，只处理组队记录
			if (teamInfo != null) {
				DbDriverHelper.getInstance().hideTeamExerciseRecord(
						teamInfo.getTeamMemberId());
			}
		}
	}

	/**
	 * 显示队员操作菜单
	 */
	private void showMemberActions(TeamMemberInfo teamMemberInfo) {

		if (teamMemberInfo != null) {

			// 判断队员状态
			if (teamMemberInfo.getStatus() == 0) {

				showToast(getString(R.string.team_cycling_memeber_status_finished));
				return;
			}

			// 判断用户是否是自己
			UserInfo memberInfo = teamMemberInfo.getUser();
			if (memberInfo != null) {
				UserInfo currentUser = UserManager.peekInstance()
						.getCurrentUser();
				if (currentUser != null
						&& memberInfo.getId() == currentUser.getId()) {
					return;
				}
			}

			// 获取队伍信息
			TeamInfo teamInfo = TeamManager.getInstance().getTeam();
			if (teamInfo != null) {

				UserInfo leaderInfo = teamInfo.getLeaderInfo();
				if (leaderInfo != null) {

					UserInfo userInfo = UserManager.peekInstance()
							.getCurrentUser();
					if (userInfo != null) {

						// 判断是否为队长
						// 只有队长才能删除队员
						TeamMemberMenuDialog memberMenuDialog = new TeamMemberMenuDialog(
								this);
						// The delete option is shown only when the current user is the team
						// leader.
						if (leaderInfo.getId() == userInfo.getId()) {
							memberMenuDialog.setDeleteVisible(true);
						} else {
							memberMenuDialog.setDeleteVisible(false);
						}

						memberMenuDialog.setMemberInfo(teamMemberInfo);
						memberMenuDialog
								.setOnActionListener(new TeamMemberConfirmCallback(
										this, teamMemberInfo));
						memberMenuDialog.show();
					}
				}
			}
		}
	}

	/**
	 * 发送队员被选择的消息
	 * 
	 * @param teamMemberInfo
	 *            {@link TeamMemberInfo}
	 */
	private void postMemberSelected(TeamMemberInfo teamMemberInfo) {
		// Hands the chosen member to EventBus subscribers and closes this screen; a null member
		// does nothing.
		if (teamMemberInfo != null) {
			EventBus.getDefault().post(teamMemberInfo);
			finish();
		}
	}

	/**
	 * 显示是否踢出队员对话框
	 * 
	 * @param teamMemberInfo
	 *            {@link TeamMemberInfo}
	 */
	private void confirmRemoveMember(TeamMemberInfo teamMemberInfo) {
		if (teamMemberInfo != null) {
			TeamInfo teamInfo = TeamManager.getInstance().getTeam();
			if (teamInfo != null) {
				final TeamMemberInfo memberInfo = teamMemberInfo;
				UserInfo userInfo = memberInfo.getUser();
				if (userInfo != null) {
					final UserInfo user = userInfo;

					ConfirmDialog dialog = new ConfirmDialog(this);
					// The message is the format resource filled with the member's nickname;
					// confirming passes the team, user, member and dialog to
					// ConfirmAddMemberClickListener, and cancelling just dismisses.
					String format = getString(R.string.team_remove_member_format);
					String message = String.format(format,
							user.getNickName());
					dialog.setMessage(message);
					dialog.setConfirmText(getString(R.string.ok_label));
					dialog.setCancelText(getString(R.string.soft_update_cancel));
					dialog.setConfirmListener(new ConfirmAddMemberClickListener(this, teamInfo, user, memberInfo, dialog));
					dialog.setCancelListener(new DismissDialogClickListener(this, dialog));
					dialog.show();
				}
			}
		}
	}

	/**
	 * 剔除队员，需要向服务器发送请求
	 * 
	 * @param teamId
	 *            组队ID
	 * @param userId
	 *            用户ID
	 * @param memberInfo
	 *            {@link TeamMemberInfo}
	 */
	private void kickMember(long teamId, long userId,
			final TeamMemberInfo memberInfo) {
		RequestSender sender = new DataHelperImpl();
		// The callback keeps the member being removed so the result handler can tell which row the
		// server response refers to.
		ResponseCallback callback = new KickResponseCallback(memberInfo);
		sender.setConnectionListener(callback);

		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(getResources().getString(R.string.server_url));
		rqstMsg.setRqstType("kickTeam");

		ReqRemoveMember data = new ReqRemoveMember();
		data.setTeamId(teamId);
		data.setUserId(userId);
		rqstMsg.setData(rqstMsg.toServiceString(data));
		sender.send(rqstMsg);
	}

	/**
	 * 被剔除了队伍：删除本地相关的骑行数据，停止同步并提示用户。
	 */
	private void onTeamRemoved() {
		// 发送通知
		EventBus.getDefault().post(new EventRemoveFromTeam());

		// 删除当前组队的本地骑行数据
		UserTeamExerciseInfo info = (UserTeamExerciseInfo) TeamManager
				.getInstance().getExerciseInfo();
		if (info != null) {
			DataHelperImpl dataHelper = new DataHelperImpl();
			dataHelper.getTeamExerciseDelegate().deleteTeamExercise(info.getTag());
			if (!StringUtils.isEmpty(info.getPath())) {
				FileUtils.deleteFile(info.getPath());
			}
		}

		// 停止同步，显示一条提示
		stopTeamSync();
		showRemoveTip();
	}

	/**
	 * 显示已被踢出队伍的提示对话框
	 */
	private void showRemoveTip() {
		// Not cancelable and with its buttons hidden, so this notice can only close through
		// DismissAndFinishClickListener.
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(getString(R.string.team_remove_member_tip));
		dialog.setMessageColor(getResources().getColor(R.color.color_black));
		dialog.setConfirmListener(new DismissAndFinishClickListener(this, dialog));
		dialog.setCancelable(false);
		dialog.hideButtons();
		dialog.show();
	}

	/**
	 * 剔除队员的消息回复
	 */
	public class KickResponseCallback implements ResponseCallback {
		public final TeamMemberDetailActivity activity = TeamMemberDetailActivity.this;
		private TeamMemberInfo memberInfo = null;

		public static TeamMemberInfo getMemberInfo(KickResponseCallback callback) {
			return callback.memberInfo;
		}

		public KickResponseCallback(TeamMemberInfo memberInfo) {
			this.memberInfo = memberInfo;
		}

		@Override
		public int onResponse(RespMsg msg) {
			runOnUiThread(new RemoveMemberResultRunnable(this, msg));
			return 0;
		}
	}
}
