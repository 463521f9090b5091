/*
 * Main tabbed screen shown after startup. It accepts only a fresh launch from StartActivity and
 * otherwise returns to the start page. It builds five fragment tabs and opens on the Go tab. It
 * reacts to EventBus events (login results, version checks, team invitations, joins, quits,
 * disband and finish, errors, network changes) and to chat and system-message listeners by
 * switching tab badge icons, updating the current team, or returning to login. State shared across
 * these handlers includes offlineMode for background login retry, teamTabPending and
 * pendingTabSwitch for the team tab, and static exit flags for the double-back-press exit.
 * EventBus is registered in onCreate and unregistered in onDestroy. The listeners are registered
 * in onResume and removed in onPause.
 */
package com.norbenex.client;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.go.GoMainFrament;
import com.norbenex.client.business.main.MainFragment;
import com.norbenex.client.business.settings.UserHomePageFragment;
import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;
import com.norbenex.client.business.sport.SportFragment;
import com.norbenex.client.business.team.TeamCycNotifyManager;
import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.message.metadata.TeamInvitation;
import com.norbenex.client.metadata.ReqAdvParam;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.SystemMessage;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;
import com.norbenex.client.metadata.VersionInfo;
import com.norbenex.client.team.TeamMemberInfo;
import com.norbenex.service.BackStageService;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Timer;

import unnamed.ActivityStack;
import unnamed.UpdateDialog;
import unnamed.ErrorEvent;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.ClientListener;
import unnamed.DataHelperImpl;
import unnamed.TimestampHolder;
import unnamed.DurationHolder;
import unnamed.TeamInvitationEvent;
import unnamed.TeamMemberJoinedEvent;
import unnamed.ConnectionConflictEvent;
import unnamed.TeamMemberQuitEvent;
import unnamed.SystemMessageManager;
import unnamed.ConnectionState;
import unnamed.NetworkMonitor;
import unnamed.TeamInfoHolder;
import unnamed.TeamManager;
import unnamed.LoginEvent;
import unnamed.UserManager;
import unnamed.TeamQuitManager;
import unnamed.Logger;
import unnamed.ChatGroupIconCache;
import unnamed.AppCleaner;
import unnamed.TextHolder;
import unnamed.GlobalErrorHandler;
import unnamed.TitleInfoCallback;
import unnamed.DownloadApkClickListener;
import unnamed.NorbenexActivityEventListener;
import unnamed.ResetFlagsTask;
import unnamed.TeamTabRefresher;
import unnamed.SettingsTabRefreshTask;
import unnamed.ImManager2;
import unnamed.GpsStatusListener;
import unnamed.VersionCheckEvent;
import unnamed.ResultCallback;
import unnamed.VersionManager;
import unnamed.SplashManager;
import unnamed.TeamInfoHolder2;
import unnamed.TeamInfoGetterHolder;
import unnamed.ServiceConnectionImpl;
import unnamed.ToastRunnable;

public class NorbenexActivity extends FragmentActivity implements
		SystemMessageManager.SystemMessageListener, TabHost.OnTabChangeListener,
		ImManager2.ImEventListener
{
	// tag
	private final String tag = "NorbenexActivity";

	/**
	 * Error listener bound to this activity; onCreate hands it to a DataHelperImpl.
	 */
	private ClientListener clientListener = new GlobalErrorHandler(this);

	/**
	 * Handed out to helper classes through the static getResultCallback accessor.
	 */
	private ResultCallback resultCallback = new NorbenexActivityEventListener(
			this);
	public ServiceConnection serviceConnection = new ServiceConnectionImpl(
			this);

	/*
	 * new system message arrived.
	 */
	@Override
	public void onEvent(SystemMessage message)
	{
		// Null messages are ignored; the message content is never read, and any non-null message
		// only refreshes the settings tab badge.
		if (message != null)
		{
			refreshSettingsTab();
		}
	}

	/*
	 * new chat message arrived.
	 */
	@Override
	public void onEvent(EMNotifierEvent event)
	{
		// Only new and offline chat messages refresh both tab badges; every other notifier event
		// type is ignored.
		switch (event.getEvent())
		{
		case EventNewMessage:
		case EventOfflineMessage:
			refreshSettingsTab();
			refreshTeamTab();
			break;
		default:
			break;
		}
	}

	/*
	 * Create instance.
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/*
		 * must invoke before setContentView().
		 */

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Logger.info(tag, "onCreate");

		// 注册事件总线
		EventBus.getDefault().register(this);

		// EventBus is already registered at this point, so even an invalid start stays subscribed
		// until onDestroy. backToStartPage finishes the activity, and this branch skips all
		// remaining setup.
		if (!isValidStart(getIntent(), savedInstanceState))
		{

			Logger.error(tag, "invalid starting! program will restart now.");
			backToStartPage();
		}
		else
		{
			Logger.info(tag, "valid starting.");

			// Added to ActivityStack only on a valid start; backToLogin and backToStartPage remove
			// it again.
			ActivityStack.getInstance().add(this);

			// 初始化Tab
			initTabHost();
			// initTabs needs the tabHost that initTabHost has just set up, so these two calls must
			// stay in this order.
			initTabs();

			// 开始登录后台
			if (getIntent().getBooleanExtra("param_mode_offline", false))
			{
				// offlineMode is set only when the launching intent asks for it. It lets a later
				// ConnectionState event or an unrecognised login code retry the login. Without a
				// network now, the retry waits for a connected ConnectionState event.
				offlineMode = true;
				if (NetworkMonitor.getInstance().isNetworkAvailable())
					startLoginBackground();
				else
				{
					Logger.warn(tag, "net not available, wait to login.");
				}
			}

			// 软件更新检测
			startVersionCheck();

			// 运动业务数据设置监听器
			DataHelperImpl dataHelperImpl = new DataHelperImpl();
			// The helper object itself is not kept after this call.
			dataHelperImpl.setClientListener(clientListener);

			// BackStageService is stopped only in exitProcess, not in onDestroy.
			startService(new Intent(NorbenexActivity.this, BackStageService.class));
			//启动gps监听
			startGpsListener();
			//消息管理初始化
			if(SystemMessageManager.getInstance()!=null){
				// getInstance() can return null, so most uses in this class check for it first.
				SystemMessageManager.getInstance().reset() ;
			} 
			
			// The "exist_flag" entry is false while the app runs and is set to true in
			// exitProcess.
			ChatGroupIconCache.getInstance().putBoolean("exist_flag", false);
		}
	}

	/**
	 * Called from onResume and undone by unregisterListeners from onPause, so chat and
	 * system-message callbacks reach this activity only while it is in the foreground.
	 */
	public void registerListeners()
	{
		// 注册环信消息监听器
		ImManager2.getInstance().addListener(this);
		if (SystemMessageManager.getInstance() != null)
		{
			SystemMessageManager.getInstance().addListener(this);
		}
	}

	public void unregisterListeners()
	{
		ImManager2.getInstance().removeListener(this);
		if (SystemMessageManager.getInstance() != null)
		{
			SystemMessageManager.getInstance().removeListener(this);
		}
	}

	

	/**
	 * Returns true only when the intent names StartActivity in PARAM_FROM_ACTIVITY and the saved
	 * state lacks the restart marker. Example: after the process is recreated from a saved bundle,
	 * PARAM_SYSTEM_RESTART is true, so the result is false and onCreate sends the user back to the
	 * start page.
	 */
	private boolean isValidStart(Intent intent, Bundle savedInstanceState)
	{

		boolean ret = true;

		if (intent == null)
		{
			ret = false;
		}
		else
		{
			String name = intent.getStringExtra("PARAM_FROM_ACTIVITY");
			// A null bundle means a fresh launch, which counts as not a restart.
			boolean systemRestart = savedInstanceState == null ? false
					: savedInstanceState.getBoolean("PARAM_SYSTEM_RESTART",
							false);

			if ((TextUtils.isEmpty(name))
					|| (!StartActivity.class.getSimpleName().equals(name))
					|| systemRestart)
			{

				ret = false;
			}
		}

		return ret;
	}


	/*
	 * save instance.
	 * 
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.FragmentActivity#onSaveInstanceState(android.
	 * os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{

		// Written before super so the marker lands in the bundle; any recreation from this bundle
		// then fails isValidStart.
		outState.putBoolean("PARAM_SYSTEM_RESTART", true);
		super.onSaveInstanceState(outState);
		Log.e(tag, "onSaveInstanceState");
	}



	/*
	 * start version check.
	 */
	private void startVersionCheck()
	{

		// Check type 1 is passed here, and onEventMainThread(VersionCheckEvent) shows the dialog
		// only for type-1 results.
		versionManager = new VersionManager(this, 1);
		versionManager.checkVersion();
	}

	private VersionManager versionManager;

	public void onEventMainThread(VersionCheckEvent event)
	{
		if ((event != null) && (event.getVersionInfo() != null))
		{
			// Stored even when no dialog is shown, so getVersionInfo can still return it.
			versionInfo = event.getVersionInfo();
			if (event.getCheckType() == 1)
			{
				showUpdateDialog();
			}
		}
	}

	private void showUpdateDialog()
	{
		if (null != versionInfo)
		{
			UpdateDialog updateDialog = new UpdateDialog(this);

			String content = versionInfo.getDescriptions();

			// When the forced flag equals 1, the dialog cannot be dismissed and its buttons are
			// hidden; the confirm listener is still attached.
			if (versionInfo.getIsForcedUpdate() == 1)
			{
				updateDialog.setCancelable(false);
				updateDialog.hideButtons();
			}

			// The version description is rendered as HTML markup.
			updateDialog.getPrefixView().setText(Html.fromHtml(content));
			updateDialog
					.setConfirmListener(new DownloadApkClickListener(this));
			updateDialog.show();
		}
	}

	/**
	 * Set and read from outside only through the static setDownloadBinder and getDownloadBinder
	 * accessors.
	 */
	private DownloadApkService.DownloadBinder downloadBinder;

	// 新版本号
	private VersionInfo versionInfo;

	private FragmentTabHost tabHost;
	/**
	 * These tags name the tabs, and initTabs adds them in the order team (index 0), sport, go,
	 * discovery, settings (index 4). The badge code relies on those indexes.
	 */
	private final String tagSport = "tab_sport";
	private final String tagTeam = "tab_team";
	private final String tagSettings = "tab_settings";
	private final String tagDiscovery = "tab_discovery";
	private final String tagGo = "tab_go";

	private ProgressDialog progressDialog;

	// 跳转到组队tab标志
	private boolean pendingTabSwitch = false;

	private void initTabHost()
	{

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// Fragments for each tab are placed in the android.R.id.tabcontent container of the
		// layout.
		tabHost.setup(this, getSupportFragmentManager(),
				android.R.id.tabcontent);
		tabHost.setOnTabChangedListener(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.setCancelable(false);
	}

	private void initTabs()
	{

		// The order of addTab calls fixes the child indexes that showTeamTip, hideTeamTip,
		// applyMeTipIcon and resetMeTabIcon use (0 and 4).
		View teamTabView = createTabView(R.drawable.selector_tab_team_bg, R.string.team);
		tabHost.addTab(tabHost.newTabSpec(tagTeam).setIndicator(teamTabView),
				TeamFragment.class, null);

		View userCenterTabView = createTabView(R.drawable.selector_tab_self_sport, R.string.cycling_type_ride_label);
		tabHost.addTab(
				tabHost.newTabSpec(tagSport)
						.setIndicator(userCenterTabView), SportFragment.class,
				null);

		View goTabView = createTabView(R.drawable.selector_tab_go_bg, R.string.tab_go);
		tabHost.addTab(tabHost.newTabSpec(tagGo).setIndicator(goTabView),
				GoMainFrament.class, null);

		View discoveryTabView = createTabView(R.drawable.selector_tab_main_bg, R.string.tab_discovery);
		tabHost.addTab(


		tabHost.newTabSpec(tagDiscovery).setIndicator(discoveryTabView),
				MainFragment.class, null);

		View settingsTabView = createTabView(R.drawable.selector_tab_settings_bg, R.string.my_label);
		tabHost.addTab(tabHost.newTabSpec(tagSettings).setIndicator(settingsTabView),
		UserHomePageFragment.class,null);

		FragmentManager fragmentManager = getSupportFragmentManager();
		// This transaction carries only a fade transition. commitAllowingStateLoss does not throw
		// if the activity state has already been saved.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commitAllowingStateLoss();
		// The Go tab (index 2) is shown first, even though the team tab is added first.
		tabHost.setCurrentTabByTag(tagGo);
	}

	private View createTabView(final int imageRes, final int labelRes)
	{

		// Inflated with a null root; the tab widget supplies the layout parameters when the
		// indicator is added.
		View view = getLayoutInflater().inflate(R.layout.tab_view, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.tab_view_bg);
		imageView.setImageResource(imageRes);
		imageView.setScaleType(ScaleType.FIT_CENTER);
		imageView.setBackgroundResource(R.drawable.transparent_bg);
		((TextView) view.findViewById(R.id.tab_view_text)).setText(labelRes);

		return view;
	}

	/**
	 * True while the team tab shows a tip icon the user has not yet opened; cleared when the team
	 * tab is selected or is already current.
	 */
	private boolean teamTabPending = false;

	@Override
	public void onTabChanged(String tabId)
	{
		Logger.info(tag, "onTabChanged | tab=" + tabId);

		// Selecting the settings tab currently takes no action.
		if (!TextUtils.isEmpty(tabId))
		{
			if (TextUtils.equals(tabId, tagTeam))
			{
				// hide tip whether.
				if (teamTabPending)
				{
					hideTeamTip();
					teamTabPending = false;
				}

			}
			else if (TextUtils.equals(tabId, tagSettings))
			{

			}
		}
	}

	private boolean currentFragmentHandlesBack()
	{

		String tag = tabHost.getCurrentTabTag();
		// FragmentTabHost tags each tab's fragment with its tab tag, so the current tab tag finds
		// its fragment. The cast requires every tab fragment to extend BaseFragment.
		BaseFragment fragment = (BaseFragment) getSupportFragmentManager()
				.findFragmentByTag(tag);

		return fragment.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The current fragment gets the back key first; if it consumes it, nothing else
			// happens.
			boolean handle = currentFragmentHandlesBack();
			if (handle)
			{
				return true;
			}
			else
			{
				// The first unhandled back press shows a toast and schedules ResetFlagsTask after
				// 1500 ms. A second press while exitPending is still true exits the process.
				if (!exitPending)
				{
					exitPending = true;
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

					// exitScheduled prevents a second reset task from being queued while one is
					// pending.
					if (!exitScheduled)
					{
						exitScheduled = true;
						ResetFlagsTask task = new ResetFlagsTask(this);

						// Timer runs the task on its own background thread, not the UI thread.
						timer.schedule(task, 1500);
					}
				}
				else
				{
					// exit
					exitProcess();
				}
			}
		}

		// Any key that does not return true above ends here with false, and super.onKeyDown is
		// never called.
		return false;
	}

	/*
	 * check and update unread message tip.
	 */
	private void refreshUnreadTip()
	{
		// Counts as zero when no SystemMessageManager exists. A non-zero count shows the settings
		// tip, and zero restores the normal icon.
		int totalUnread = SystemMessageManager.getInstance() != null ? SystemMessageManager.getInstance()
				.getUnreadTotal() : 0;
		
		if (totalUnread != 0)
		{
			refreshSettingsTab();
		}
		else
		{
			resetMeTabIcon();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		Logger.info(tag, "onResume");

		if (pendingTabSwitch)
		{
			// Cleared before the check so the switch happens at most once for each join event.
			pendingTabSwitch = false;

			String currentTabTag = tabHost.getCurrentTabTag();
			if (!TextUtils.equals(currentTabTag, tagTeam))
			{
				// Index 0 is the team tab, per the order in initTabs.
				tabHost.setCurrentTab(0);
			}
		}

		// check whether this instance of the application should acquire
		// screen-on flag.
		applyScreenOnFlag();

		MobclickAgent.onResume(this);

		refreshUnreadTip();

		//应用程序运行在前台
		EMChatManager.getInstance().activityResumed();


		registerListeners();

		// 启动system message polling.
		UserManager userManager = UserManager.peekInstance();
		if (null != userManager)
		{
			if (userManager.isLoggedIn() && SystemMessageManager.getInstance() != null)
			{
				SystemMessageManager.getInstance().startPolling();
			}
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		

		Logger.info(tag, "onPause");
		if (isFinishing())
		{
			Logger.warn(tag, "is finishing.");
		}

		// Dropped on pause so the screen can sleep while another screen is in front.
		clearScreenOnFlag();

		unregisterListeners();

		// 停止system message polling.
		if (SystemMessageManager.getInstance() != null)
		{
			SystemMessageManager.getInstance().stopPolling();
		}

		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy()
	{
		// Removes the GPS listener, unsubscribes from EventBus and resets offlineMode. The
		// background service keeps running.
		super.onDestroy();

		Logger.info(tag, "onDestroy");

		stopGpsListener();

		EventBus.getDefault().unregister(this);
		stopLoginBackground();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 退出程序 */
	private static Boolean exitPending = false;
	/**
	 * Used only to schedule the 1500 ms reset of the exit flags.
	 */
	Timer timer = new Timer();
	private static Boolean exitScheduled = false;

	/*
	 * exit process.
	 */
	private void exitProcess()
	{
	
		// Steps run in this order: mark exist_flag, stop BackStageService, reset offlineMode, run
		// AppCleaner, finish. System.exit(0) then ends the process at once.
		Logger.warn(tag, "exit process.");
		ChatGroupIconCache.getInstance().putBoolean("exist_flag", true);
		stopService(new Intent(this, BackStageService.class));
		cleanup();
		AppCleaner.getInstance(this.getApplicationContext()).clear();
		finish();
		System.exit(0);
	}

	/**
	 * Currently this only resets offlineMode, through stopLoginBackground.
	 */
	private void cleanup()
	{

		// 停止登录后台
		stopLoginBackground();

	}

	private void applyScreenOnFlag()
	{
		// Reads the "acquire_screen_on" boolean, defaulting to false, from the ChatGroupIconCache
		// store.
		boolean acquireFlag = ChatGroupIconCache.getInstance().getBoolean(
				"acquire_screen_on", false);
		if (acquireFlag)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
		{
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	private void clearScreenOnFlag()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/*
	 * handle team info(new getTeamInfo).
	 */
	private void handleTeamInfo(TeamInfo info)
	{
		if (null != info)
		{
			// Teams with status 4 or 0 are only logged and produce no update.
			if ((info.getStatus() == 4) || (info.getStatus() == 0))
			{
				Logger.warn(tag, "team status disbanded.");
			}
			else
			{
				UserTeamExerciseInfo teamExerciseInfo = new UserTeamExerciseInfo();

				DataHelperImpl requestSender = new DataHelperImpl();
				// A fresh UserTeamExerciseInfo and the member id go to updateTeamExercise. Its
				// quit flag is read right after, and a flag of 1 passes the record to
				// TeamQuitManager instead of touching the tabs.
				requestSender.getTeamExerciseDelegate().updateTeamExercise(
						teamExerciseInfo, info.getTeamMemberId());

				if (teamExerciseInfo.getTeamQuitFlag() == 1)
				{
					TeamQuitManager sportAgent = TeamQuitManager.getInstance(this);
					if (null != sportAgent)
					{
						sportAgent.quitTeam(teamExerciseInfo);
					}
				}
				else
				{
					// Marked pending first. When the team tab is current, the tip is hidden and
					// the team info is posted on EventBus. Otherwise the cycling notify status is
					// stored and the tip is shown. An empty current tag leaves the flag set
					// without changing the icon.
					teamTabPending = true;

					String currentTabTag = tabHost.getCurrentTabTag();
					if (!TextUtils.isEmpty(currentTabTag))
					{
						if (TextUtils.equals(currentTabTag, tagTeam))
						{
							teamTabPending = false;
							hideTeamTip();

							TeamInfoGetterHolder eventHolder = new TeamInfoGetterHolder(
									info);
							EventBus.getDefault().post(eventHolder);
						}
						else
						{

							// show tip.
							TeamCycNotifyManager.getInstance().setStatus(
									TeamCycNotifyManager.notifyStatus.NOTIFY_CYCLING);
							TeamCycNotifyManager.getInstance().setTeamInfo(info);

							showTeamTip();
						}
					}
				}
			}
		}
	}

	/*
	 * refresh team tab.
	 */
	public void refreshTeamTab()
	{
		// Posted through runOnUiThread because chat and system-message callbacks can arrive off
		// the UI thread.
		runOnUiThread(new TeamTabRefresher(this));
	}

	/*
	 * refresh me tab.
	 */
	public void refreshSettingsTab()
	{
		runOnUiThread(new SettingsTabRefreshTask(this));
	}

	private void applyMeTipIcon()
	{
		// Child index 4 is the settings tab, per the order in initTabs.
		View meTab = tabHost.getTabWidget().getChildTabViewAt(4);
		if (null != meTab)
		{
			ImageView img = (ImageView) meTab.findViewById(R.id.tab_view_bg);
			if (null != img)
			{
				img.setImageResource(R.drawable.tab_me_tip);
			}
		}
	}

	private void resetMeTabIcon()
	{
		View meTab = tabHost.getTabWidget().getChildTabViewAt(4);
		if (null != meTab)
		{
			ImageView img = (ImageView) meTab.findViewById(R.id.tab_view_bg);
			if (null != img)
			{
				// Restores the selector drawable that createTabView set for this tab.
				img.setImageResource(R.drawable.selector_tab_settings_bg);
			}
		}
	}

	public void onEventMainThread(TeamInvitationEvent event)
	{
		Logger.info(tag, "EventNewInvitation.....");
		/*
		 * does this invitation is self invitation, if it is self invitation,
		 * just drop it.
		 */
		if (event != null)
		{
			TeamInvitation invitation = event.getInvitation();
			if (invitation != null)
			{
				// Invitations whose leader id equals the current user's id are dropped, so users
				// are never notified of their own invitation.
				UserInfo user = UserManager.peekInstance().getCurrentUser();
				if (user != null && user.getId() == invitation.getLeaderId())
				{
					Logger.warn(tag, "drop self invitation.");
				}
				else
				{
					// Same badge logic as handleTeamInfo: the tip is shown only when the team tab
					// is not current.
					teamTabPending = true;
					String tab = tabHost.getCurrentTabTag();
					if (!TextUtils.isEmpty(tab))
					{
						if (TextUtils.equals(tab, tagTeam))
						{
							teamTabPending = false;
							hideTeamTip();
						}
						else
						{
							showTeamTip();
						}
					}
				}
			}
		}
	}

	/*
	 * join team event.
	 */
	public void onEventMainThread(TeamInfoHolder2 event)
	{
		Logger.info(tag, "onEventMainThread | jsoin team.");
		// Only records the need to switch tabs; the switch itself happens in the next onResume.
		if (!TextUtils.equals(tabHost.getCurrentTabTag(), tagTeam))
		{
			pendingTabSwitch = true;
		}
	}

	/*
	 * disband team event.
	 */
	public void onEventMainThread(TimestampHolder timestampHolder)
	{
		Logger.info(tag, "onEventMainThread | disband team.");

		// The event's getTimestamp() value is compared with the current team id. Only a matching
		// team whose member count is 1 or 2 is disbanded.
		TeamInfo current = TeamManager.getInstance().getTeam();
		if ((current != null)
				&& (timestampHolder != null)
				&& (current.getId() == timestampHolder.getTimestamp()))
		{
			int team_status = TeamManager.getInstance().getMemberCount();
			Logger.debug(tag, "disband team id=" + current.getId() + " status="
					+ team_status);
			if ((team_status == 1) || (team_status == 2))
			{
				TeamManager.getInstance().disbandTeam();
			}
		}
		else
		{
			Logger.warn(tag, "not current team.");
		}
	}

	/*
	 * finish team event.
	 */
	public void onEventMainThread(DurationHolder durationHolder)
	{
		Logger.info(tag, "onEventMainThread | finish team.");

		// Same check as the disband handler, using getDuration() as the team id, but it calls
		// endTeam instead.
		TeamInfo current = TeamManager.getInstance().getTeam();
		if ((current != null)
				&& (durationHolder != null)
				&& (current.getId() == durationHolder.getDuration()))
		{
			if ((TeamManager.getInstance().getMemberCount() == 1)
					|| (TeamManager.getInstance().getMemberCount() == 2))
			{
				TeamManager.getInstance().endTeam();
			}
		}
		else
		{
			Logger.warn(tag, "not current team.");
		}
	}

	/*
	 * member joined event, new member join.
	 */
	public void onEvent(TeamMemberJoinedEvent event)
	{
		// Plain onEvent runs on the thread that posted the event, not necessarily the UI thread.
		Logger.info(tag, "onEvent | new member.");

		TeamInfo current = TeamManager.getInstance().getTeam();
		UserInfo me = UserManager.peekInstance().getCurrentUser();
		TeamInfo eventTeamInfo = event.getTeamInfo();
		UserInfo newMember = event.getUserInfo();

		// Join events about the current user are dropped.
		if (newMember != null && me != null && me.getId() == newMember.getId())
		{
			Logger.warn(tag, "event my self, drop this event.");
		}
		else
		{

			// Applied only to the current team, whose status is not 4, when its id matches the
			// event's team. updateTeam is called only if addMember returns true.
			if (current != null && eventTeamInfo != null
					&& current.getStatus() != 4
					&& current.getId() == eventTeamInfo.getId())
			{
				TeamMemberInfo memberInfo = new TeamMemberInfo();
				memberInfo.setUser(newMember);
				if (!current.addMember(memberInfo))
				{
					Logger.warn(tag, "add member failed");
				}
				else
				{

					TeamManager.getInstance().updateTeam(current);
				}
			}
		}
	}

	/*
	 * member quit event, member quit team.
	 */
	public void onEvent(TeamMemberQuitEvent event)
	{
		Logger.info(tag, "onEvent | quit team.");

		TeamInfo current = TeamManager.getInstance().getTeam();
		UserInfo me = UserManager.peekInstance().getCurrentUser();
		TeamInfo eventTeamInfo = event.getTeamInfo();
		UserInfo quitMember = event.getUserInfo();

		// Quit events about the current user are dropped; the rest mirrors the join handler, using
		// removeMember.
		if (quitMember != null && me != null && me.getId() == quitMember.getId())
		{
			Logger.warn(tag, "event my self, drop this event.");
		}
		else
		{

			if (current != null && eventTeamInfo != null
					&& current.getStatus() != 4
					&& current.getId() == eventTeamInfo.getId())
			{
				TeamMemberInfo memberInfo = new TeamMemberInfo();
				memberInfo.setUser(quitMember);
				// removeMember receives a new TeamMemberInfo that wraps the quitting user, not an
				// existing member object.
				if (!current.removeMember(memberInfo))
				{
					Logger.warn(tag, "remove member failed");
				}
				else
				{

					TeamManager.getInstance().updateTeam(current);
				}
			}
		}
	}

	/*
	 * toast tip.
	 * 
	 * @param text
	 */
	private void showToast(String text)
	{
		// Toasts must be shown on the UI thread, while onEvent(TextHolder) runs on the posting
		// thread.
		runOnUiThread(new ToastRunnable(this, text));
	}

	public void onEvent(TextHolder event)
	{
		Logger.info(tag, "toast_tip=" + event.getText());
		showToast(event.getText());
	}


	/** 网络状态切换事件 */
	public void onEvent(ConnectionState networkChangeEvent)
	{
		Logger.info(
				tag,
				"网络变化: "
						+ (networkChangeEvent.isConnected() ? "有网络" : "无网络")
						+ " net_type="
						+ networkChangeEvent.getNetworkType());

		// The login is retried only when connected and still in offline mode. A code-0 or 4099
		// login result, and stopLoginBackground, clear offlineMode and end these retries.
		if ((networkChangeEvent.isConnected()) && offlineMode)
		{
			Logger.info(tag, "net available, login try again.");
			startLoginBackground();
		}

	}

	/*
	 * offline mode.
	 */
	private boolean offlineMode = false;

	private void startLoginBackground()
	{
		Logger.info(tag, "startLoginBackground.");

		int loginStatus = UserManager.peekInstance().getLoginState();
		UserInfo user = UserManager.peekInstance().getCurrentUser();
		// The login is attempted only when the login state is 1 and a current user exists;
		// backToLogin also sets state 1.
		if ((loginStatus == 1) && (user != null))
		{
			UserManager.peekInstance().login(user);
		}
		else
		{

			Logger.warn(tag, "start login background failed. status="
					+ loginStatus);
		}
	}

	private void stopLoginBackground()
	{

		Logger.info(tag, "stopLoginBackground.");

		// Only resets offlineMode, which stops network-change and login-result handlers from
		// retrying the login.
		offlineMode = false;
	}

	public void onEventMainThread(ConnectionConflictEvent event)
	{
		Logger.info(tag, "login push message.");

		// A connection conflict sends the user back to the login flow with the other-device flag
		// set.
		backToLogin();
	}

	private boolean pendingFlag = false;

	/**
	 * These static accessors let helper classes constructed with this activity reach its private
	 * fields; each setter returns the value it stored.
	 */
	public static void showMeTip(NorbenexActivity activity)
	{

		activity.applyMeTipIcon();
	}

	public static boolean setPendingFlag(NorbenexActivity activity, boolean flag)
	{

		activity.pendingFlag = flag;
		return flag;
	}

	public static VersionInfo getVersionInfo(NorbenexActivity activity)
	{

		return activity.versionInfo;
	}

	public static DownloadApkService.DownloadBinder setDownloadBinder(
			NorbenexActivity activity, DownloadApkService.DownloadBinder binder)
	{

		activity.downloadBinder = binder;
		return binder;
	}

	public static Boolean setExitPending(Boolean flag)
	{

		exitPending = flag;
		return flag;
	}

	public static Boolean setExitScheduled(Boolean flag)
	{

		exitScheduled = flag;

		return flag;
	}

	public static FragmentTabHost getTabHost(NorbenexActivity activity)
	{

		return activity.tabHost;
	}

	public static ResultCallback getResultCallback(NorbenexActivity activity)
	{

		return activity.resultCallback;
	}

	public static DownloadApkService.DownloadBinder getDownloadBinder(NorbenexActivity activity)
	{

		return activity.downloadBinder;
	}

	public static LocationManager getLocationManager(NorbenexActivity activity)
	{

		return activity.locationManager;
	}

	/*
	 * user login event.
	 */
	public void onEventMainThread(LoginEvent event)
	{
		if (event != null)
		{
			Logger.info(tag, "onEventUserLogin :" + event.getCode());
			int code = event.getCode();
			// Code 0 cancels the chat notification, starts polling, leaves offline mode and
			// refreshes an expired splash list. Code 4099 does the same except for the first two
			// steps.
			if (code == 0)
			{
				// success
				Logger.info(tag, "--login sucess. stop login background.");

				ImManager2.getInstance().cancelNotification();

				SystemMessageManager.getInstance().startPolling();

				offlineMode = false;

				if (SplashManager.getInstance().isSplashExpired())
				{
					querySplashList();
				}

			}
			else if (code == 4099)
			{
				Logger.warn(tag, "--user already login.");
				offlineMode = false;

				if (SplashManager.getInstance().isSplashExpired())
				{
					querySplashList();
				}
			}
			else if (code == 500)
			{
				// Codes 500, 4101 and 4097 each show a toast and then return to login.
				Logger.info(tag, "--login server error.");

				showToast("登录服务器错误!");
				backToLogin();
			}
			else if (code == 4101)
			{
				Logger.info(tag, "--login password failed error.");

				showToast("登录密码错误!");
				backToLogin();
			}
			else if (code == 4097)
			{
				Logger.info(tag, "--user not register error.");

				showToast("账号未注册!");
				backToLogin();
			}
			else
			{
				/*
				 * wait for next login activity.
				 */
				if (offlineMode && NetworkMonitor.getInstance().isNetworkAvailable())
					startLoginBackground();
				else
					Logger.warn(tag,
							"--logout failed. wait for net available.");
			}
		}
	}

	public void onEventMainThread(TeamInfoHolder event)
	{
		if (event != null && event.getTeam() != null)
		{
			handleTeamInfo(event.getTeam());
		}
	}

	public void onEventMainThread(ErrorEvent event)
	{
		int code = event.getCode();
		switch (code)
		{
		// Only code 4100 is acted on, by returning to the start page; every other code is just
		// logged.
		case 4100:
		{
			Logger.warn(tag,
					"user authentication timeout. please re-login.");

			backToStartPage();
		}
			break;
		default:
		{
			Logger.warn(tag, "global error not handled. code=" + code);
		}
		}
	}

	private void backToLogin()
	{
		Logger.warn(tag, "backToLogin");
		ActivityStack.getInstance().remove(this);

		if (null != UserManager.peekInstance())
		{
			// Login state 1 is the state that startLoginBackground requires.
			UserManager.peekInstance().setLoginState(1);
		}

		UserInfo user = UserManager.peekInstance().getCurrentUser();
		if (null != user)
		{
			// The edits are made on user.clone(): password blanked, and for any account type other
			// than 0, type set to -1 and auth id blanked. A null user is passed to saveUserInfo
			// unchanged.
			user = user.clone();
			user.setPasswd("");
			if (user.getAccountType() != 0)
			{

				user.setAccountType(-1);
				user.setAuthId("");
			}
		}

		DataHelperImpl requestSender = new DataHelperImpl();
		requestSender.getUserInfoDelegate().saveUserInfo(user);

		Intent intent = new Intent(this, StartActivity.class);
		// PARAM_OTHER_DEVICE_LOGIN tells StartActivity the session ended from here;
		// backToStartPage sends no such extra and saves no user.
		intent.putExtra("PARAM_OTHER_DEVICE_LOGIN", true);
		startActivity(intent);
		cleanup();
		finish();
	}

	private void backToStartPage()
	{
		Logger.warn(tag, "backToStartPage");
		ActivityStack.getInstance().remove(this);
		startActivity(new Intent(this, StartActivity.class));
		cleanup();
		finish();
	}

	private void showTeamTip()
	{

		// Child index 0 is the team tab, per the order in initTabs.
		View teamTab = tabHost.getTabWidget().getChildTabViewAt(0);
		if (teamTab != null)
		{
			ImageView img = (ImageView) teamTab.findViewById(R.id.tab_view_bg);
			if (img != null)
			{
				img.setImageResource(R.drawable.selector_tab_team_tip_bg);
			}
		}
	}

	private void hideTeamTip()
	{

		View teamTab = tabHost.getTabWidget().getChildTabViewAt(0);
		if (teamTab != null)
		{
			ImageView img = (ImageView) teamTab.findViewById(R.id.tab_view_bg);
			if (img != null)
			{
				img.setImageResource(R.drawable.selector_tab_team_bg);
			}
		}
	}

	private LocationManager locationManager = null;

	/*
	 * gps listener.
	 */
	private GpsStatus.Listener gpsListener = new GpsStatusListener(this);

	/**
	 * The LocationManager is fetched lazily. SecurityException and any other exception are caught
	 * and ignored, so a GPS failure never interrupts onCreate.
	 */
	private void startGpsListener()
	{
		try
		{
			
				if (locationManager == null)
					locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

				if (locationManager != null)
				{
					locationManager.addGpsStatusListener(gpsListener);
				}
			

		}
		catch (SecurityException e)
		{
		}
		catch (Exception e)
		{
		}
	}

	private void stopGpsListener()
	{
		// Both fields are nulled after removal, so a repeated call does nothing.
		if (locationManager != null && gpsListener != null)
		{
			locationManager.removeGpsStatusListener(gpsListener);
			gpsListener = null;
			locationManager = null;
		}
	}

	/**
	 * Receives the responses to querySplashList requests.
	 */
	ResponseCallback responseCallback = new TitleInfoCallback(this);

	/**
	 * Sends a querySplashList request to the server_url string resource, tagged with the next
	 * request id. The payload is a ReqAdvParam with the current user's province and city, or an
	 * empty string when there is no user.
	 */
	public void querySplashList()
	{
		RequestSender requestSender = new DataHelperImpl();
		requestSender.setConnectionListener(responseCallback);

		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setRqstType("querySplashList");
		rqstMsg.setTag(DataHelperImpl.nextRequestId());

		rqstMsg.setDstAddress(NorbenexActivity.this.getResources().getString(
				R.string.server_url));
		UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
		if (userInfo != null)
		{
			ReqAdvParam reqAdvParam = new ReqAdvParam();
			reqAdvParam.setProvince(userInfo.getProvince());
			reqAdvParam.setCity(userInfo.getCity());
			rqstMsg.setData(rqstMsg.toServiceString(reqAdvParam));
		}
		else
		{
			rqstMsg.setData(rqstMsg.toServiceString(""));
		}
		requestSender.send(rqstMsg);
	}
}
