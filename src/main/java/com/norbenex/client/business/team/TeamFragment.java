package com.norbenex.client.business.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.chat.AroundUsersActivity;
import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.cyclingline.CyclingLineSelectActivity;
import com.norbenex.client.business.exercise.CreateExerciseNameActivity;
import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;
import com.norbenex.client.customview.SportCyclingRecordView;
import com.norbenex.client.customview.TopTipView;
import com.norbenex.client.customview.namecard.NamecardViewPager;
import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.map.sportStatic.EventTrackPoint;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.QuitTeam;
import com.norbenex.client.metadata.ReqRemoveTeamRoutePlan;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;
import com.norbenex.client.role.RoleFactory;
import com.norbenex.client.team.TeamMemberInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.ConfirmDialog;
import unnamed.ConnectionState;
import unnamed.CyclingRouteHelper;
import unnamed.DataHelperImpl;
import unnamed.DbDriverHelper;
import unnamed.DefaultPopupMenu;
import unnamed.FileUtils;
import unnamed.LocationHelper;
import unnamed.Logger;
import unnamed.MapTouchListener2;
import unnamed.MapUtils;
import unnamed.MembersUpdateTask2;
import unnamed.NamecardAdapter;
import unnamed.NetworkMonitor;
import unnamed.QuitTeamCallback;
import unnamed.RequestSender;
import unnamed.ResetClickListener;
import unnamed.RoleStatusEvent;
import unnamed.RouteCancelCallback;
import unnamed.RoutePlanController;
import unnamed.RoutePlanManager;
import unnamed.SportStaticEvent;
import unnamed.TeamFragmentDismissListener;
import unnamed.TeamFragmentDismissProgressRunnable;
import unnamed.TeamFragmentDownloadCallback;
import unnamed.TeamFragmentFinishRunnable;
import unnamed.TeamFragmentHeartbeatRunnable;
import unnamed.TeamFragmentJoinListener;
import unnamed.TeamFragmentLocationListener;
import unnamed.TeamFragmentMenuListener;
import unnamed.TeamFragmentMoveRunnable;
import unnamed.TeamFragmentNotifyRunnable;
import unnamed.TeamFragmentPollRunnable;
import unnamed.TeamFragmentRefreshRunnable;
import unnamed.TeamFragmentSetStateRunnable;
import unnamed.TeamFragmentShowDialogRunnable;
import unnamed.TeamFragmentStartCyclingRunnable;
import unnamed.TeamFragmentStartListener;
import unnamed.TeamFragmentToggleRunnable;
import unnamed.TeamFragmentTrackCallback;
import unnamed.TeamInfoCallback;
import unnamed.TeamInfoGetterHolder;
import unnamed.TeamListApi;
import unnamed.TeamManager;
import unnamed.TeamMemberListCallback;
import unnamed.TeamMemberListener;
import unnamed.TeamState;
import unnamed.TrackPointListener3;
import unnamed.TrackPointUtils;
import unnamed.UserInfoHolder;
import unnamed.UserManager;

/**
 * 组队页（主界面的 team 标签）：没有队伍时显示附近的骑友、创建和加入队伍的入口；
 * 在队伍中时显示队员在地图上的位置、骑行记录、队伍路书和队伍群聊。
 */
public class TeamFragment extends BaseFragment implements View.OnClickListener, RoleMapView.MessageListener {

	private final String tag = "TeamFragment";

	/** 页面状态 */
	public static enum ViewStatus {
		STATUS_IDLE, // 没有队伍
		STATUS_TEAM, // 在队伍中，尚未开始骑行
		STATUS_CYCLING // 队伍骑行中
	}

	private static BDLocation lastLocation = null;

	private View rootView;
	private RoleMapView mapView;
	private TopTipView topTipView;
	private TextView netStatusView;
	private TextView titleText;
	private LinearLayout menuLayout;
	private DefaultPopupMenu popupMenu;
	private SportCyclingRecordView recordView;
	private Button resetButton;
	private Button createButton;
	private Button joinButton;
	private Button membersButton;
	private NamecardViewPager namecardPager;
	private NamecardAdapter namecardAdapter;
	private ConfirmDialog dialog;

	private RoutePlanController friendRouteDrawer;
	private LatLng lastRouteEnd = null;
	private long drawnRouteTag = -1;
	private boolean routeNotified = false;
	private boolean routeUpdateSuppressed = false;

	private TeamState teamState = new TeamState();
	private SportStatic sportStatic;
	private ViewStatus viewStatus = ViewStatus.STATUS_IDLE;
	private boolean mapFollowing = true;
	private long followResumeTime = 0;
	private boolean resumed = false;

	private ArrayList<TeamMemberInfo> teamMembers = new ArrayList<TeamMemberInfo>();
	private ArrayList<TeamMemberInfo> aroundMembers = new ArrayList<TeamMemberInfo>();
	private UserTeamExerciseInfo pendingQuitInfo;

	private Handler handler = new Handler();
	private Runnable syncTask = new TeamFragmentPollRunnable(this);
	private Runnable refreshTask = new TeamFragmentHeartbeatRunnable(this);
	private Runnable routeTask = new TeamFragmentRefreshRunnable(this);
	private TeamFragmentLocationListener locationListener = new TeamFragmentLocationListener(this);

	/*========================= accessors for the helpers =========================*/

	public static BDLocation getLastLocation() {
		return lastLocation;
	}

	public static void setLastLocation(BDLocation location) {
		lastLocation = location;
	}

	public static RoleMapView getMapView(TeamFragment fragment) {
		return fragment.mapView;
	}

	public static LatLng getLastRouteEnd(TeamFragment fragment) {
		return fragment.lastRouteEnd;
	}

	public static Handler getHandler(TeamFragment fragment) {
		return fragment.handler;
	}

	public static Runnable getSyncTask(TeamFragment fragment) {
		return fragment.syncTask;
	}

	public static Runnable getRefreshTask(TeamFragment fragment) {
		return fragment.refreshTask;
	}

	public static Runnable getRouteTask(TeamFragment fragment) {
		return fragment.routeTask;
	}

	public static ConfirmDialog getDialog(TeamFragment fragment) {
		return fragment.dialog;
	}

	public static ConfirmDialog setDialog(TeamFragment fragment, ConfirmDialog dialog) {
		fragment.dialog = dialog;
		return dialog;
	}

	public static void setRouteNotified(TeamFragment fragment, boolean notified) {
		fragment.routeNotified = notified;
	}

	public static void setRouteUpdateSuppressed(TeamFragment fragment, boolean suppressed) {
		fragment.routeUpdateSuppressed = suppressed;
	}

	public static TeamState getTeamState(TeamFragment fragment) {
		return fragment.teamState;
	}

	public static TopTipView getTopTipView(TeamFragment fragment) {
		return fragment.topTipView;
	}

	public static View getNetStatusView(TeamFragment fragment) {
		return fragment.netStatusView;
	}

	public static SportStatic getSportStatic(TeamFragment fragment) {
		return fragment.sportStatic;
	}

	public static void setSportStatic(TeamFragment fragment, SportStatic sportStatic) {
		fragment.sportStatic = sportStatic;
	}

	public static RoutePlanController getFriendRouteDrawer(TeamFragment fragment) {
		return fragment.friendRouteDrawer;
	}

	public static void setViewStatus(TeamFragment fragment, ViewStatus status) {
		fragment.setViewStatus(status);
	}

	public static void setMapFollowing(TeamFragment fragment, boolean following) {
		fragment.mapFollowing = following;
	}

	public static void invokeClearRoute(TeamFragment fragment) {
		fragment.clearRoute();
	}

	public static void invokeShowTip(TeamFragment fragment, String message) {
		fragment.showTip(message);
	}

	public static void invokeShowTipOnUi(TeamFragment fragment, String message) {
		fragment.showTip(message);
	}

	public static void invokeShowTipMessage(TeamFragment fragment, String message) {
		fragment.showTip(message);
	}

	public static void invokeShowToast(TeamFragment fragment, String message) {
		fragment.showTip(message);
	}

	public static void invokeOnTeamUpdated(TeamFragment fragment, TeamInfo team) {
		fragment.onTeamUpdated(team);
	}

	/** 12294: 已被移出队伍 */
	public static void invokeShowLoading(TeamFragment fragment, boolean removed) {
		fragment.onRemovedFromTeam(removed);
	}

	public static void invokeResumeLastTeam(TeamFragment fragment, UserTeamExerciseInfo exerciseInfo, TeamInfo team) {
		fragment.resumeLastTeam(exerciseInfo, team);
	}

	public static void invokeLoadTeamDetail(TeamFragment fragment) {
		fragment.loadTeamDetail();
	}

	public static void invokeSendQuitTeamRequest(TeamFragment fragment, TeamInfo team, UserTeamExerciseInfo exerciseInfo) {
		fragment.sendQuitTeamRequest(team, exerciseInfo);
	}

	public static void invokeQuitTeam(TeamFragment fragment, int quitFlag) {
		fragment.onQuitTeam(quitFlag);
	}

	public static void invokeStopTeamDetailSync(TeamFragment fragment) {
		fragment.stopTeamDetailSync();
	}

	public static void invokeStopLocatingSelf(TeamFragment fragment) {
		fragment.stopLocatingSelf();
	}

	public static void invokeResetRecordView(TeamFragment fragment) {
		fragment.resetRecordView();
	}

	public static void invokeShowRemoveMemberDialog(TeamFragment fragment) {
		fragment.showRemoveMemberDialog();
	}

	public static void invokeApplyTeamRoute(TeamFragment fragment) {
		fragment.applyTeamRoute();
	}

	public static void invokeDownloadRoute(TeamFragment fragment, String routePath) {
		fragment.loadRouteFile(routePath);
	}

	public static void invokeDrawRouteTrack(TeamFragment fragment, List<TrackPoint> points) {
		fragment.drawRouteTrack(points);
	}

	public static void invokeRemoveRoutePlan(TeamFragment fragment) {
		fragment.removeRoutePlan();
	}

	public static void invokeRemoveRoutePlanRequest(TeamFragment fragment) {
		fragment.dismissRouteDialog();
	}

	public static void invokeShowMemberList(TeamFragment fragment, ArrayList<UserInfo> users) {
		fragment.showMemberList(users);
	}

	public static void invokeSetTeamMembers(TeamFragment fragment, ArrayList<TeamMemberInfo> members) {
		fragment.aroundMembers = members;
	}

	public static void invokeShowFriendLocation(TeamFragment fragment, double longitude, double latitude, String nickName) {
		fragment.showFriendLocation(longitude, latitude, nickName);
	}

	public static void invokeHideNamecard(TeamFragment fragment) {
		fragment.hideNamecard();
	}

	public static void invokeOpenRouteSelect(TeamFragment fragment) {
		fragment.openRouteSelect();
	}

	public static void invokeOpenCreateHistory(TeamFragment fragment) {
		fragment.startActivity(new Intent(fragment.getActivity(), TeamCreateHistoryActivity.class));
	}

	public static void invokeOpenAroundUsers(TeamFragment fragment) {
		fragment.startActivity(new Intent(fragment.getActivity(), AroundUsersActivity.class));
	}

	public static void invokeOpenTeamList(TeamFragment fragment) {
		Intent intent = new Intent(fragment.getActivity(), TeamListActivity.class);
		intent.putExtra("param_self_location", fragment.getCurrentLocation());
		intent.putExtra("param_is_join_team", true);
		fragment.startActivity(intent);
	}

	public static void invokeOpenCreateExercise(TeamFragment fragment) {
		fragment.startActivity(new Intent(fragment.getActivity(), CreateExerciseNameActivity.class));
	}

	public static void invokeOnLocationEnabledChanged(TeamFragment fragment) {
		fragment.startLocatingSelf();
	}

	public static void invokeSearchTeams(TeamFragment fragment) {
		fragment.searchAroundUsers();
	}

	public static void invokeScheduleFriendTrack(TeamFragment fragment) {
		fragment.scheduleFollow();
	}

	public static void invokeRefreshMap(TeamFragment fragment) {
		fragment.refreshMap();
	}

	public static void invokeResumeTeam(TeamFragment fragment, TeamInfo team) {
		fragment.checkPendingTeam(team);
	}

	/*========================= life cycle =========================*/

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(tag, "onCreate");
		super.onCreate(savedInstanceState);
		UserInfo user = UserManager.peekInstance() != null ? UserManager.peekInstance().getCurrentUser() : null;
		if (TeamManager.getInstance() == null) {
			TeamManager.getInstance(getActivity().getApplicationContext(), user);
		}
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(tag, "onCreateView");
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.fragment_team);
			initViews();
			checkPendingTeam(null);
		}
		return rootView;
	}

	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.team_page_title);
		menuLayout = (LinearLayout) rootView.findViewById(R.id.front_page_title_btn_menu);
		topTipView = (TopTipView) rootView.findViewById(R.id.top_tip_view);
		netStatusView = (TextView) rootView.findViewById(R.id.team_net_status);
		recordView = (SportCyclingRecordView) rootView.findViewById(R.id.myrecord_view_id);
		resetButton = (Button) rootView.findViewById(R.id.team_btn_reset);
		createButton = (Button) rootView.findViewById(R.id.team_btn_create);
		joinButton = (Button) rootView.findViewById(R.id.team_btn_join);
		membersButton = (Button) rootView.findViewById(R.id.team_btn_members);
		namecardPager = (NamecardViewPager) rootView.findViewById(R.id.team_namecard_pager);

		menuLayout.setOnClickListener(this);
		createButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		membersButton.setOnClickListener(this);
		resetButton.setOnClickListener(new ResetClickListener(this));
		netStatusView.setVisibility(NetworkMonitor.getInstance() != null
				&& !NetworkMonitor.getInstance().isNetworkAvailable() ? View.VISIBLE : View.GONE);

		popupMenu = new DefaultPopupMenu(getActivity());
		popupMenu.setListener(new TeamFragmentMenuListener(this));

		// 地图
		mapView = LocationHelper.getOrCreateInstance().createMapView(getActivity(), true);
		mapView.setGpsVisible(true);
		mapView.setMessageListener(this);
		LinearLayout mapViewContainer = (LinearLayout) rootView.findViewById(R.id.mapViewContainer);
		mapViewContainer.addView(mapView);
		if (mapView.baiduMap != null) {
			mapView.baiduMap.setOnMapTouchListener(new MapTouchListener2(this));
		}
		friendRouteDrawer = new RoutePlanController(getActivity(), mapView.getMapView());
		friendRouteDrawer.setColor(MapUtils.colorDarkGreen);

		// 名片
		namecardAdapter = new NamecardAdapter(getActivity(), namecardPager);
		namecardAdapter.setListener(new TeamMemberListener(this));
		namecardPager.setAdapter(namecardAdapter);
		namecardPager.setVisibility(View.GONE);

		recordView.setVisibility(View.GONE);
		resetButton.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		Logger.debug(tag, "onResume");
		super.onResume();
		resumed = true;
		if (mapView != null) {
			mapView.onResume();
		}
		startLocatingSelf();
		updateView();
		refreshGroupUnread();
	}

	@Override
	public void onPause() {
		Logger.debug(tag, "onPause");
		resumed = false;
		if (mapView != null) {
			mapView.onPause();
		}
		stopTeamDetailSync();
		handler.removeCallbacks(refreshTask);
		handler.removeCallbacks(routeTask);
		stopLocatingSelf();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Logger.debug(tag, "onDestroy");
		EventBus.getDefault().unregister(this);
		handler.removeCallbacksAndMessages(null);
		if (friendRouteDrawer != null) {
			friendRouteDrawer.release();
		}
		if (mapView != null) {
			mapView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.front_page_title_btn_menu:
			buildMenu();
			popupMenu.show(menuLayout);
			break;
		case R.id.team_btn_create:
			createTeam();
			break;
		case R.id.team_btn_join:
			invokeOpenTeamList(this);
			break;
		case R.id.team_btn_members:
			startActivity(new Intent(getActivity(), TeamMemberDetailActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (4369 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
			SelectExeRouteInfo info = (SelectExeRouteInfo) data.getSerializableExtra("select_route");
			if (info != null && !TextUtils.isEmpty(info.getTrackPath())) {
				setTeamRoute(info);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 队伍群聊 */
	@Override
	public void onMessageClick() {
		TeamInfo team = TeamManager.getInstance().getTeam();
		if (team != null && team.getChatGroup() != null && !TextUtils.isEmpty(team.getChatGroup().getGroupId())) {
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("chatType", 2);
			intent.putExtra("groupId", team.getChatGroup().getGroupId());
			intent.putExtra("user_nick", team.getTeamName());
			startActivity(intent);
		}
	}

	/*========================= events =========================*/

	public void onEventMainThread(RoleStatusEvent event) {
		if (event != null) {
			if (event.getStatus() == CyclingStatus.STATUS_STARTED && viewStatus != ViewStatus.STATUS_CYCLING
					&& TeamManager.getInstance().getTeam() != null) {
				handler.post(new TeamFragmentStartCyclingRunnable(this));
			} else {
				updateView();
			}
		}
	}

	public void onEventMainThread(SportStaticEvent event) {
		if (event != null && event.getSportStatic() != null && TeamManager.getInstance().getTeam() != null) {
			sportStatic = event.getSportStatic();
			recordView.showRecord(sportStatic);
		}
	}

	public void onEventMainThread(EventTrackPoint event) {
		if (event != null && event.getTrackPoint() != null && mapView != null && TeamManager.getInstance().getTeam() != null) {
			TrackPoint point = event.getTrackPoint();
			LatLng latLng = MapUtils.convertFromGps(point.getLatitude(), point.getLongitude());
			mapView.addTrackPoint(latLng);
			if (resumed && mapFollowing) {
				mapView.moveTo(latLng);
			}
		}
	}

	public void onEventMainThread(ConnectionState state) {
		if (state != null && netStatusView != null) {
			handler.post(new TeamFragmentToggleRunnable(this, state));
		}
	}

	public void onEventMainThread(UserInfoHolder holder) {
		if (holder != null && holder.getUserInfo() != null) {
			showNamecard(holder.getUserInfo());
		}
	}

	/** 队员页选择了“找他” */
	public void onEventMainThread(TeamMemberInfo memberInfo) {
		if (memberInfo != null && memberInfo.getUser() != null) {
			UserInfo user = memberInfo.getUser();
			showFriendLocation(user.getCurrentLongitude(), user.getCurrentLatitude(), user.getNickName());
		}
	}

	public void onEventMainThread(EventRemoveFromTeam event) {
		if (event != null) {
			handler.post(new TeamFragmentFinishRunnable(this, false));
		}
	}

	public void onEventMainThread(EventSetRoutePlan event) {
		if (event != null) {
			if (event.getRoutePlanType() == 0) {
				showTip("队伍路书设置成功");
			} else {
				showTip("队伍路书上传失败");
			}
		}
	}

	public void onEventMainThread(TeamInfoGetterHolder holder) {
		if (holder != null && holder.getTeamInfo() != null) {
			handler.post(new TeamFragmentSetStateRunnable(this, holder));
		}
	}

	/*========================= view state =========================*/

	private void updateView() {
		if (rootView == null) {
			return;
		}
		TeamInfo team = TeamManager.getInstance().getTeam();
		if (team == null) {
			if (teamState.getStatus() != 0) {
				teamState.reset();
			}
			setViewStatus(ViewStatus.STATUS_IDLE);
		} else {
			if (teamState.getTeam() == null || teamState.getTeam().getId() != team.getId()) {
				teamState.attachTeam(team);
				routeNotified = false;
				routeUpdateSuppressed = false;
			}
			CyclingStatus status = TeamManager.getInstance().getCyclingStatus();
			if (status != CyclingStatus.STATUS_UNINITED && status != CyclingStatus.STATUS_OVER) {
				teamState.markActive();
				setViewStatus(ViewStatus.STATUS_CYCLING);
			} else {
				setViewStatus(ViewStatus.STATUS_TEAM);
			}
		}
	}

	private void setViewStatus(ViewStatus status) {
		Logger.info(tag, "setViewStatus | " + viewStatus + " -> " + status);
		viewStatus = status;
		if (rootView == null) {
			return;
		}
		TeamInfo team = TeamManager.getInstance().getTeam();
		if (status == ViewStatus.STATUS_IDLE) {
			titleText.setText(getString(R.string.team));
			createButton.setVisibility(View.VISIBLE);
			joinButton.setVisibility(View.VISIBLE);
			membersButton.setVisibility(View.GONE);
			recordView.setVisibility(View.GONE);
			resetButton.setVisibility(View.GONE);
			mapView.hideMessageLayout();
			stopTeamDetailSync();
			if (resumed) {
				handler.removeCallbacks(routeTask);
				handler.post(routeTask);
			}
		} else {
			titleText.setText(team != null ? team.getTeamName() : getString(R.string.team));
			createButton.setVisibility(View.GONE);
			joinButton.setVisibility(View.GONE);
			membersButton.setVisibility(View.VISIBLE);
			mapView.showMessageLayout();
			handler.removeCallbacks(routeTask);
			if (status == ViewStatus.STATUS_CYCLING) {
				recordView.setVisibility(View.VISIBLE);
				resetButton.setVisibility(View.VISIBLE);
				SportStatic stat = TeamManager.getInstance().getSportStatic();
				if (stat != null) {
					sportStatic = stat;
					recordView.showRecord(stat);
				}
			} else {
				recordView.setVisibility(View.GONE);
				resetButton.setVisibility(View.GONE);
			}
			if (resumed) {
				startTeamDetailSync();
			}
		}
		if (resumed) {
			handler.removeCallbacks(refreshTask);
			handler.post(refreshTask);
		}
	}

	private void buildMenu() {
		popupMenu.clearItems();
		TeamInfo team = TeamManager.getInstance().getTeam();
		if (team != null) {
			if (TeamManager.getInstance().getRoleName() == RoleFactory.RoleName.ROLE_TEAM_LEADER) {
				popupMenu.addItem(-1, "设置路书", 0);
				if (team.getTeamRoute() != null) {
					popupMenu.addItem(-1, "取消路书", 2);
				}
			} else if (team.getTeamRoute() != null) {
				popupMenu.addItem(-1, "下载路书", 1);
			}
		} else {
			popupMenu.addItem(-1, "队伍列表", 5);
			popupMenu.addItem(-1, getString(R.string.team_create_history_label), 3);
		}
		popupMenu.addItem(-1, "附近的人", 4);
		popupMenu.addItem(-1, "创建活动", 6);
	}

	private void resetRecordView() {
		if (recordView != null) {
			recordView.resetRecord();
			if (TeamManager.getInstance().getTeam() == null) {
				recordView.setVisibility(View.GONE);
			}
		}
		if (mapView != null && TeamManager.getInstance().getTeam() == null) {
			mapView.clearOverlays();
			clearRoute();
			setViewStatus(ViewStatus.STATUS_IDLE);
		}
	}

	private void showTip(String message) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new TeamFragmentNotifyRunnable(this, message));
		}
	}

	/** 刷新队伍群聊的未读标记 */
	public void refreshGroupUnread() {
		if (mapView == null) {
			return;
		}
		TeamInfo team = TeamManager.getInstance() != null ? TeamManager.getInstance().getTeam() : null;
		if (team == null || team.getChatGroup() == null || TextUtils.isEmpty(team.getChatGroup().getGroupId())) {
			mapView.hideUnreadDot();
			return;
		}
		EMConversation conversation = EMChatManager.getInstance().getConversationByType(
				team.getChatGroup().getGroupId(), EMConversation.EMConversationType.GroupChat);
		if (conversation != null && conversation.getUnreadMsgCount() > 0) {
			mapView.showUnreadDot();
		} else {
			mapView.hideUnreadDot();
		}
	}

	/*========================= location and map =========================*/

	private void startLocatingSelf() {
		if (mapView != null) {
			mapView.relocate();
		}
		LocationHelper.getOrCreateInstance().registerListener(locationListener);
	}

	private void stopLocatingSelf() {
		LocationHelper.getOrCreateInstance().unregisterListener(locationListener);
	}

	/** 地图被拖动：暂停跟随自己，10秒后恢复 */
	private void scheduleFollow() {
		mapFollowing = false;
		followResumeTime = System.currentTimeMillis() + 10000;
	}

	/** 每10秒：跟随时把地图移到自己的位置，刷新未读标记 */
	private void refreshMap() {
		if (!mapFollowing && followResumeTime > 0 && System.currentTimeMillis() >= followResumeTime) {
			mapFollowing = true;
			followResumeTime = 0;
		}
		if (mapFollowing && lastLocation != null && mapView != null && viewStatus != ViewStatus.STATUS_IDLE) {
			mapView.moveTo(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
		}
		if (namecardAdapter != null && lastLocation != null) {
			namecardAdapter.setLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
		}
		refreshGroupUnread();
	}

	private void showMemberList(ArrayList<UserInfo> users) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new MembersUpdateTask2(this, users));
		}
	}

	/** 没有队伍时：查询附近的骑友并显示在地图上 */
	private void searchAroundUsers() {
		if (getActivity() == null || TeamManager.getInstance().getTeam() != null) {
			return;
		}
		Location location = getCurrentLocation();
		if (!MapUtils.isValidCoordinate(location.getLatitude(), location.getLongitude())) {
			return;
		}
		TeamListApi.getInstance().queryAroundUser(getActivity(), 1, 0, 20, location,
				new TeamMemberListCallback(this));
	}

	private void showFriendLocation(double longitude, double latitude, String nickName) {
		if (!MapUtils.isValidCoordinate(latitude, longitude)) {
			showTip(nickName + "还没有定位");
			return;
		}
		mapFollowing = false;
		followResumeTime = System.currentTimeMillis() + 30000;
		LatLng position = MapUtils.convertFromGps(latitude, longitude);
		handler.post(new TeamFragmentMoveRunnable(this, position));
		showTip(nickName + "的位置");
	}

	private void showNamecard(UserInfo user) {
		ArrayList<NamecardAdapter.MemberItem> items = new ArrayList<NamecardAdapter.MemberItem>();
		NamecardAdapter.MemberItem item = new NamecardAdapter.MemberItem();
		item.setUserInfo(user);
		boolean inTeam = false;
		for (TeamMemberInfo member : teamMembers) {
			if (member.getUser() != null && member.getUser().getId() == user.getId()) {
				inTeam = true;
				break;
			}
		}
		item.setNeedFind(inTeam);
		item.setFriend(isFriend(user.getId()));
		items.add(item);
		if (lastLocation != null) {
			namecardAdapter.setLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
		}
		namecardAdapter.bindItems(items);
		namecardAdapter.notifyDataSetChanged();
		namecardPager.setVisibility(View.VISIBLE);
	}

	private boolean isFriend(int userId) {
		if (UserManager.peekInstance() == null || UserManager.peekInstance().getFriendList() == null) {
			return false;
		}
		for (FriendInfo friend : UserManager.peekInstance().getFriendList()) {
			if (friend != null && friend.getUserInfo() != null && friend.getUserInfo().getId() == userId) {
				return true;
			}
		}
		return false;
	}

	private void hideNamecard() {
		if (namecardPager != null) {
			namecardPager.setVisibility(View.GONE);
		}
	}

	/*========================= team =========================*/

	private void createTeam() {
		Intent intent = new Intent(getActivity(), CreateTeamTitleActivity.class);
		intent.putExtra("CreateTeamNearMemberActivity.BDLocation", getCurrentLocation());
		startActivity(intent);
	}

	/** 当前位置：定位结果，没有时取用户资料中的当前位置 */
	private Location getCurrentLocation() {
		UserInfo user = UserManager.peekInstance() != null ? UserManager.peekInstance().getCurrentUser() : null;
		Location location;
		if (lastLocation != null) {
			location = Location.convert(lastLocation);
		} else {
			location = new Location();
			if (user != null) {
				location.setLatitude(user.getCurrentLatitude());
				location.setLongitude(user.getCurrentLongitude());
			}
		}
		if (TextUtils.isEmpty(location.getCity()) && user != null) {
			location.setCity(user.getCurrentCity());
			location.setProvince(user.getCurrentProvince());
		}
		return location;
	}

	private void startTeamDetailSync() {
		handler.removeCallbacks(syncTask);
		handler.post(syncTask);
	}

	private void stopTeamDetailSync() {
		handler.removeCallbacks(syncTask);
	}

	/** 每20秒：队员的位置和骑行数据 */
	private void loadTeamDetail() {
		TeamInfo team = TeamManager.getInstance().getTeam();
		if (team != null && getActivity() != null) {
			TeamListApi.getInstance().queryTeamMemberRealTimeScore(getActivity(), team.getId(), new TeamInfoCallback(this));
		}
	}

	private void onTeamUpdated(TeamInfo team) {
		if (team == null || TeamManager.getInstance().getTeam() == null) {
			return;
		}
		TeamManager.getInstance().updateTeam(team);
		teamState.updateTeam(team);
		ArrayList<TeamMemberInfo> members = team.getMemberList();
		if (members != null) {
			teamMembers = members;
			ArrayList<UserInfo> users = new ArrayList<UserInfo>();
			for (TeamMemberInfo member : members) {
				if (member.getUser() != null) {
					users.add(member.getUser().clone());
				}
			}
			showMemberList(users);
		}
		checkTeamRoute(team.getTeamRoute());
	}

	/** 队长设置或更新了队伍路书：提示下载 */
	private void checkTeamRoute(RoutePlanningInfo route) {
		if (route == null || getActivity() == null
				|| TeamManager.getInstance().getRoleName() == RoleFactory.RoleName.ROLE_TEAM_LEADER) {
			return;
		}
		if (drawnRouteTag == -1 && !routeNotified) {
			getActivity().runOnUiThread(new TeamFragmentShowDialogRunnable(this, "队长设置了队伍路书，是否下载？", 0));
		} else if (drawnRouteTag != -1 && route.getRouteId() != drawnRouteTag && !routeUpdateSuppressed) {
			getActivity().runOnUiThread(new TeamFragmentShowDialogRunnable(this, "队长更新了队伍路书，是否下载？", 1));
		}
	}

	private void onRemovedFromTeam(boolean removed) {
		if (getActivity() != null) {
			TeamManager.getInstance().endTeam();
			getActivity().runOnUiThread(new TeamFragmentFinishRunnable(this, removed));
		}
	}

	private void showRemoveMemberDialog() {
		if (getActivity() == null) {
			return;
		}
		ConfirmDialog removeDialog = new ConfirmDialog(getActivity());
		removeDialog.setMessage(getString(R.string.team_remove_member_tip));
		removeDialog.setMessageColor(getResources().getColor(R.color.color_black));
		removeDialog.setCancelButtonVisible(false);
		removeDialog.setConfirmListener(new TeamFragmentDismissListener(this, removeDialog));
		removeDialog.setCancelable(false);
		removeDialog.show();
	}

	/**
	 * 检查本地未结束的组队骑行：有则询问继续还是退出。team 为服务器返回的队伍（可为空）。
	 */
	private void checkPendingTeam(TeamInfo team) {
		if (getActivity() == null || TeamManager.getInstance().getTeam() != null) {
			return;
		}
		ArrayList<UserTeamExerciseInfo> pending = new ArrayList<UserTeamExerciseInfo>(2);
		int result = DbDriverHelper.getInstance().getUserTeamExerciseByQuitFlag(pending, 0);
		UserTeamExerciseInfo exerciseInfo = null;
		if (result == 0) {
			// 未保存（骑行记录中）且未隐藏的组队骑行
			for (UserTeamExerciseInfo info : pending) {
				if (info != null && info.getSaveFlag() == 1 && info.getCancleFlag() == 0) {
					exerciseInfo = info;
					break;
				}
			}
		}
		if (exerciseInfo == null) {
			return;
		}
		if (team == null) {
			team = new TeamInfo();
			team.setId(exerciseInfo.getTeamId());
			team.setTeamName(exerciseInfo.getTeamName());
			team.setDesc(exerciseInfo.getTeamDesc());
			team.setTeamMemberId(exerciseInfo.getTeamMemberId());
			UserInfo leader = new UserInfo();
			leader.setId((int) exerciseInfo.getLeaderId());
			team.setLeaderInfo(leader);
		} else if (team.getId() != exerciseInfo.getTeamId()) {
			return;
		}
		ConfirmDialog resumeDialog = new ConfirmDialog(getActivity());
		resumeDialog.setMessage("上次的组队骑行“" + exerciseInfo.getTeamName() + "”还没有结束，是否继续？");
		resumeDialog.setConfirmText("继续");
		resumeDialog.setCancelText("退出队伍");
		resumeDialog.setCancelable(false);
		resumeDialog.setConfirmListener(new TeamFragmentJoinListener(this, resumeDialog, exerciseInfo, team));
		resumeDialog.setCancelListener(new TeamFragmentStartListener(this, team, exerciseInfo, resumeDialog));
		resumeDialog.show();
	}

	private void resumeLastTeam(UserTeamExerciseInfo exerciseInfo, TeamInfo team) {
		if (exerciseInfo == null || team == null) {
			return;
		}
		TeamManager.getInstance().joinTeam(team, exerciseInfo.getTeamMemberId());
		if (!TextUtils.isEmpty(exerciseInfo.getPath())) {
			TrackPointUtils.streamTrackPoints(exerciseInfo.getPath() + File.separator + exerciseInfo.getTag(),
					new TrackPointListener3(this));
		}
		updateView();
	}

	/** 放弃上次的队伍：向服务器退队 */
	private void sendQuitTeamRequest(TeamInfo team, UserTeamExerciseInfo exerciseInfo) {
		if (getActivity() == null || exerciseInfo == null) {
			return;
		}
		pendingQuitInfo = exerciseInfo;
		if (NetworkMonitor.getInstance() != null && !NetworkMonitor.getInstance().isNetworkAvailable()) {
			onQuitTeam(1);
			return;
		}
		showProgressDialog("正在退出队伍");
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new QuitTeamCallback(this));
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(getResources().getString(R.string.server_url));
		rqstMsg.setRqstType("quitTeam");
		QuitTeam quitTeam = new QuitTeam();
		quitTeam.setTeamId(exerciseInfo.getTeamId());
		quitTeam.setTeamName(team != null ? team.getTeamName() : exerciseInfo.getTeamName());
		UserInfo user = UserManager.peekInstance() != null ? UserManager.peekInstance().getCurrentUser() : null;
		if (user != null) {
			quitTeam.setUserId(user.getId());
		}
		rqstMsg.setData(rqstMsg.toServiceString(quitTeam));
		sender.send(rqstMsg);
	}

	/** quitFlag 0: 已退队，删除本地的组队骑行；1: 退队失败，留待下次联网时退队 */
	private void onQuitTeam(int quitFlag) {
		UserTeamExerciseInfo info = pendingQuitInfo;
		if (info == null) {
			return;
		}
		if (quitFlag == 0) {
			new DataHelperImpl().getTeamExerciseDelegate().deleteTeamExercise(info.getTag());
			if (!TextUtils.isEmpty(info.getPath())) {
				FileUtils.deleteFile(info.getPath());
			}
			pendingQuitInfo = null;
		} else {
			DbDriverHelper.getInstance().onSetUserTeamExerciseInfoQuitFlag(info, 1);
		}
	}

	/** 退队请求结束 */
	public void finishQuit() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new TeamFragmentDismissProgressRunnable(this));
		}
	}

	/*========================= team route =========================*/

	private void openRouteSelect() {
		Intent intent = new Intent(getActivity(), CyclingLineSelectActivity.class);
		startActivityForResult(intent, 4369);
	}

	/** 队长选择了路书：画在地图上并交给队伍 */
	private void setTeamRoute(SelectExeRouteInfo info) {
		loadRouteFile(info.getTrackPath());
		TeamInfo team = TeamManager.getInstance().getTeam();
		if (team != null && TeamManager.getInstance().getRoleName() == RoleFactory.RoleName.ROLE_TEAM_LEADER) {
			RoutePlanningInfo plan = new RoutePlanningInfo();
			plan.setRouteUrl(info.getTrackPath());
			plan.setPath(new File(info.getTrackPath()).getParent());
			if (info.getRouteInfo() != null) {
				plan.setRouteId(info.getRouteInfo().getRouteId());
				plan.setRouteName(info.getRouteInfo().getRouteName());
				plan.setDistance((float) info.getRouteInfo().getDistance());
				plan.setUpgradeDistance((float) info.getRouteInfo().getUpgradeDistance());
				plan.setAltitude((int) info.getRouteInfo().getAltitude());
				plan.setStartPoint(info.getRouteInfo().getStartPoint());
				plan.setEndPoint(info.getRouteInfo().getEndPoint());
				plan.setDescriptions(info.getRouteInfo().getDescriptions());
			}
			RoutePlanManager.getInstance().setTeamInfo(team);
			RoutePlanManager.getInstance().uploadRoutePlan(getActivity(), plan);
		}
	}

	/** 下载队伍路书 */
	private void applyTeamRoute() {
		TeamInfo team = TeamManager.getInstance().getTeam();
		if (team == null || team.getTeamRoute() == null) {
			showTip("队伍还没有路书");
			return;
		}
		routeNotified = true;
		drawnRouteTag = team.getTeamRoute().getRouteId();
		RoutePlanManager.getInstance().setTeamInfo(team);
		RoutePlanManager.getInstance().saveRoutePlanAsync(team.getTeamRoute(), new TeamFragmentDownloadCallback(this));
	}

	/** 队长取消队伍路书 */
	private void removeRoutePlan() {
		TeamInfo team = TeamManager.getInstance().getTeam();
		if (team == null || getActivity() == null) {
			return;
		}
		ReqRemoveTeamRoutePlan request = new ReqRemoveTeamRoutePlan();
		request.setTeamId(team.getId());
		CyclingRouteHelper.getInstance().removeTeamRoute(getActivity(), request, new RouteCancelCallback(this));
	}

	private void dismissRouteDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void loadRouteFile(String routePath) {
		if (!TextUtils.isEmpty(routePath)) {
			TrackPointUtils.loadTrackPoints(routePath, new TeamFragmentTrackCallback(this));
		}
	}

	private void drawRouteTrack(List<TrackPoint> trackPoints) {
		if (friendRouteDrawer == null || trackPoints == null || trackPoints.isEmpty()) {
			return;
		}
		TrackPoint pt1 = trackPoints.get(0);
		LatLng from = MapUtils.convertFromGps(pt1.getLatitude(), pt1.getLongitude());
		TrackPoint pt2 = trackPoints.get(trackPoints.size() - 1);
		LatLng to = MapUtils.convertFromGps(pt2.getLatitude(), pt2.getLongitude());

		friendRouteDrawer.clearRoute();
		lastRouteEnd = to;
		float max = MapUtils.haversineDistance(from.latitude, from.longitude, to.latitude, to.longitude);
		int skip = MapUtils.distanceToLevel(trackPoints.size());
		List<LatLng> points = new ArrayList<LatLng>();
		for (int i = 0; i < trackPoints.size(); i += (skip + 1)) {
			TrackPoint p = trackPoints.get(i);
			if (p.getType() > 0) {
				continue;
			}
			LatLng pt = MapUtils.convertFromGps(p.getLatitude(), p.getLongitude());
			points.add(pt);
			if (points.size() >= 5000) {
				friendRouteDrawer.drawRoute(points);
				points.clear();
			}
			float dist = MapUtils.haversineDistance(from.latitude, from.longitude, pt.latitude, pt.longitude);
			if (dist > max) {
				max = dist;
				lastRouteEnd = pt;
			}
		}
		friendRouteDrawer.drawRoute(points);
		friendRouteDrawer.setFromPoint(from);
		friendRouteDrawer.setToPoint(to);
		mapFollowing = false;
		followResumeTime = System.currentTimeMillis() + 10000;
		handler.postDelayed(new TeamFragmentMoveRunnable(this, from), 200L);
		showTip("成功设置路书");
	}

	private void clearRoute() {
		if (friendRouteDrawer != null) {
			friendRouteDrawer.clearRoute();
		}
		lastRouteEnd = null;
		drawnRouteTag = -1;
	}
}
