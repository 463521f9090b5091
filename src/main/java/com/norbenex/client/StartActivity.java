/*
 * Entry screen that decides how the user gets into the app. On the first run it opens an intro
 * page; otherwise, and also once that intro page returns, it posts a delayed task that checks the
 * cached user. A usable cached user sends the app straight to the main screen in offline mode;
 * without one, the login, register and third-party buttons are shown. Third-party login checks
 * that the app is installed, authorizes through ShareSDK if needed, then asks the server whether
 * that platform user exists, with the reply handled on the UI thread. The offlineMode and
 * autoLogin flags decide how later login events are handled, and handler with delayedStartTask
 * lets exitProcess cancel a pending start.
 */
package com.norbenex.client;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.login.LoginByAccountActivity;
import com.norbenex.client.business.settings.login.LoginByPasswordActivity;
import com.norbenex.client.business.settings.login.RegisterActivity;
import com.norbenex.client.business.settings.login.SupplyRegisterActivity;
import com.norbenex.client.business.settings.introduce.IntroducePageActivity;
import com.norbenex.client.metadata.ReqAuthMsg;
import com.norbenex.client.metadata.ReqRelationMsg;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.AppCleaner;
import unnamed.AppUtils;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.ChatGroupIconCache;
import unnamed.DataHelperImpl;
import unnamed.LoginEvent;
import unnamed.Logger;
import unnamed.PlatformShareTask;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.StartActivityRunnable;
import unnamed.StringUtils;
import unnamed.ThirdPartyLoginListener;
import unnamed.UserManager;

public class StartActivity extends BaseActivity implements View.OnClickListener {

	private final String tag = getClass().getName();
	private Handler handler = new Handler();
	/**
	 * Milliseconds between scheduling and running delayedStartTask.
	 */
	private final int delay = 600;
	/**
	 * Set once startOfflineMode has opened the main screen; onEventMainThread then ignores login
	 * events, so a late event cannot open a second main screen.
	 */
	private boolean offlineMode = false;
	/**
	 * Request codes tell onActivityResult whether the intro page (reschedule the start) or the
	 * password login page (maybe exit) returned.
	 */
	private final int helpRequestCode = 4097;

	private Button loginButton;
	private Button registerButton;
	private ImageButton qqButton;
	private ImageButton wechatButton;
	private ImageButton weiboButton;
	private RelativeLayout otherLoginLayout;
	private Bitmap backgroundBitmap;
	private PackageManager packageManager;
	private ProgressDialog progressDialog;
	private final int loginRequestCode = 4098;
	/**
	 * Read from the launching intent; passed on to the password login page and used by
	 * showLoginOptions to show a toast.
	 */
	private boolean otherDeviceLogin = false;
	/**
	 * Set only for a cached password account sent to offline mode; while true, a login result of 0
	 * falls into the failure branch of onEventMainThread.
	 */
	private boolean autoLogin = false;

	/**
	 * Each static method here only forwards to a private instance method, so classes that are
	 * handed this activity can reach it; the three toast variants all call showToast.
	 */
	public static void startAutoLogin(StartActivity activity) {
		activity.checkAutoLoginState();
	}

	public static void checkUser(StartActivity activity, Platform platform) {
		activity.checkUserOnServer(platform);
	}

	public static void showToastMessage(StartActivity activity, String message) {
		activity.showToast(message);
	}

	/**
	 * Returns the logging tag, which is the runtime class name.
	 */
	public static String tagOf(StartActivity activity) {
		return activity.tag;
	}

	public static void supplyRegister(StartActivity activity, Platform platform) {
		activity.startSupplyRegister(platform);
	}

	public static void showToastText(StartActivity activity, String message) {
		activity.showToast(message);
	}

	public static void hideProgress(StartActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void loginRegisteredUser(StartActivity activity, Platform platform) {
		activity.loginExistingUser(platform);
	}

	public static void shortToast(StartActivity activity, String message) {
		activity.showToast(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		Logger.info(tag, "onCreate");

		packageManager = this.getPackageManager();

		// Must run before anything that reads otherDeviceLogin (showLoginOptions, startLogin).
		handleIntent(getIntent());

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("");

		AppCleaner appCleaner = AppCleaner.getInstance(this.getApplicationContext());
		// Reinit runs only when the cleaner reports it is needed, but init below runs at every
		// start.
		if (appCleaner.needsReinit()) {
			Logger.info(tag, "re-init app now.");
			appCleaner.reinit();
		}

		appCleaner.init();

		BitmapUtils.getInstance(this);

		initViews();

		// Resets two cached string entries to empty at each start, if the cache exists.
		if (ChatGroupIconCache.getInstance() != null) {
			ChatGroupIconCache.getInstance().putString("hot_team", "");
			ChatGroupIconCache.getInstance().putString("hot_exercise", "");
		}

		// On the first run, scheduling waits until the intro page returns to onActivityResult with
		// helpRequestCode; otherwise it starts now.
		if (!showHelpIfFirstRun()) {
			scheduleStart();
		}
	}

	private void handleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		otherDeviceLogin = intent.getBooleanExtra("PARAM_OTHER_DEVICE_LOGIN", false);
	}

	private boolean showHelpIfFirstRun() {
		boolean show = false;
		// A missing key defaults to true, so it counts as a first run; the flag is stored as false
		// right after the intro opens, so the intro shows only once.
		if (ChatGroupIconCache.getInstance().getBoolean("is_first_time_run", true)) {
			startActivityForResult(new Intent(this, IntroducePageActivity.class), helpRequestCode);
			ChatGroupIconCache.getInstance().putBoolean("is_first_time_run", false);
			show = true;
		}

		return show;
	}

	private void scheduleStart() {
		// Runs delayedStartTask after 600 ms; because the field holds a single Runnable instance,
		// exitProcess can remove exactly this post.
		handler.postDelayed(delayedStartTask, delay);
	}

	/**
	 * Initialised when the object is constructed, so the Runnable exists before onCreate schedules
	 * it.
	 */
	private Runnable delayedStartTask = new StartActivityRunnable(this);

	@Override
	public void onResume() {
		Logger.info(tag, "onResume");

		super.onResume();
	}

	private void initViews() {
		otherLoginLayout = (RelativeLayout) findViewById(R.id.other_login_layout);

		loginButton = (Button) findViewById(R.id.start_login_btn);
		loginButton.setOnClickListener(this);
		// Login and register start hidden; only showLoginOptions reveals them, together with the
		// other-login layout.
		loginButton.setVisibility(View.GONE);

		registerButton = (Button) findViewById(R.id.start_register_btn);
		registerButton.setOnClickListener(this);
		registerButton.setVisibility(View.GONE);
		
		qqButton = (ImageButton) findViewById(R.id.start_qq_btn);
		wechatButton = (ImageButton) findViewById(R.id.start_wx_btn);
		weiboButton = (ImageButton) findViewById(R.id.start_wb_btn);
		qqButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);

		// Kept in a field so onDestroy can recycle it; if loading fails, the ImageView keeps
		// whatever the layout gave it.
		backgroundBitmap = BitmapUtil.loadAssetBitmap(this, "imgs/start_bg.jpg");
		ImageView backgroundImage = (ImageView) findViewById(R.id.start_bg);
		if (backgroundBitmap != null) {
			backgroundImage.setImageBitmap(backgroundBitmap);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.start_login_btn:
			// The plain login button opens account login (hasAccount false), not the password
			// page.
			startLogin(false);
			break;
		case R.id.start_register_btn:

			startRegister();
			break;
		case R.id.start_wx_btn:
			loginWithPlatform(Wechat.NAME);
			break;
		case R.id.start_qq_btn:
			loginWithPlatform(QQ.NAME);
			break;
		case R.id.start_wb_btn:
			loginWithPlatform(SinaWeibo.NAME);
			break;
		default:
			break;
		}
	}
	
	/**
	 * An installed, unauthorized platform goes through authorizePlatform, and
	 * ThirdPartyLoginListener continues from there; an authorized one goes straight to the server
	 * check.
	 */
	private void loginWithPlatform(String platform) {
		if (!isPlatformInstalled(platform)){
			// The same message resource is used for every platform, but only Wechat can reach it,
			// because isPlatformInstalled returns true for the others.
			Toast toast = Toast.makeText(this, getResources().getString(R.string.weixin_client_no_install), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		if (!isPlatformAuthorized(platform)) {
			authorizePlatform(platform);
		} else {
			Platform plat = ShareSDK.getPlatform(this, platform);
			checkUserOnServer(plat);
		}
	}
	
	private boolean isPlatformAuthorized(String platformName) {
		
		Platform platform = ShareSDK.getPlatform(this, platformName);
		PlatformDb db = platform.getDb();
		// Counts as authorized only if the stored platform record is valid and also has a
		// non-empty user id.
		if (db.isValid() && !StringUtils.isEmpty(db.getUserId())) {
			return true;
		} else {
			return false;
		}
	}

	private void authorizePlatform(String platformName) {
		Platform platform = ShareSDK.getPlatform(this, platformName);
		platform.SSOSetting(false);
		// Drops any stored account before authorize, so each attempt starts a new authorization
		// whose result goes to ThirdPartyLoginListener.
		platform.removeAccount();
		platform.setPlatformActionListener(new ThirdPartyLoginListener(this));
		platform.authorize();
	}
	
	/**
	 * Builds the registration payload from the platform record: auth id and account type, plus
	 * gender, icon and nickname. The receiving activity must read it back under exactly the same
	 * extra key.
	 */
	private void startSupplyRegister(Platform platform) {
		Intent intent = new Intent(this, SupplyRegisterActivity.class);
		ReqRelationMsg reqRelationMsg = new ReqRelationMsg();
		ReqAuthMsg req = new ReqAuthMsg();
		PlatformDb db = platform.getDb();
		req.setAuthId(db.getUserId());
		req.setAccountType(accountTypeOf(platform.getName()));
		reqRelationMsg.setAuth(req);
		UserInfo user = new UserInfo();
		user.setGender(db.getUserGender());
		user.setIcon(db.getUserIcon());
		user.setNickName(db.getUserName());
		reqRelationMsg.setUser(user);
		intent.putExtra("SupplyResisterActivity.default.data", reqRelationMsg);
		
		Logger.info(tag, "用户:" + db.getUserId() + "没有注册，跳转到三方注册完善信息页");
		startActivity(intent);
	}

	/**
	 * Sends a checkUser request whose data is the single "auth" parameter, serialized by
	 * toServiceString. The progress dialog is shown before sending, and nothing in this method
	 * dismisses it.
	 */
	private void checkUserOnServer(Platform platform) {
		RequestSender sender = new DataHelperImpl();
		String dstUrl = getResources().getString(R.string.server_url);
		

		sender.setConnectionListener(new CheckUserCallback(platform));
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(112);
		rqstMsg.setDstAddress(dstUrl);
		rqstMsg.setRqstType("checkUser");
		rqstMsg.setVersion("1.0.1");
		PlatformDb db = platform.getDb();
		Map<String, Object> requestParams = new HashMap<String, Object>();
		ReqAuthMsg req = new ReqAuthMsg();
		req.setAuthId(db.getUserId());
		req.setAccountType(accountTypeOf(platform.getName()));
		requestParams.put("auth", req);
		String data = rqstMsg.toServiceString(requestParams);
		Logger.info(tag, "reqCheckUser:" + data);
		rqstMsg.setData(data);
		showProgress("登录...");
		sender.send(rqstMsg);
	}

	private void onCheckUserResponse(Platform platform, RespMsg respMsg) {
		int code = respMsg.getRespCode();
		Logger.info(tag, "checkUser code:"+code);
		// runOnUiThread makes PlatformShareTask, which is given the response code, run on the main
		// thread whatever thread delivered the response.
		runOnUiThread(new PlatformShareTask(this, code, platform));
	}
	
	/**
	 * Holds the platform so each response is matched to the login that sent the request;
	 * onResponse always returns 0.
	 */
	class CheckUserCallback implements ResponseCallback {

		private Platform platform;
		
		public CheckUserCallback(Platform platform) {
			this.platform = platform;
		}
		
		@Override
		public int onResponse(RespMsg respMsg) {
			onCheckUserResponse(platform, respMsg);
			return 0;
		}
		
	}
	
	private void loginExistingUser(Platform platform) {
		PlatformDb db = platform.getDb();
		Logger.info(tag, "用户:" + db.getUserId() + "已经注册,跳转到主页，后台自动登录");
		startOfflineMode(accountTypeOf(platform.getName()),db.getUserId());
	}
	/**
	 * Maps platform names to server account types: Wechat 1, QQ 2, SinaWeibo 3, anything else 0. 0
	 * is also the type checkAutoLoginState treats as a password account.
	 */
	private int accountTypeOf(String platformName) {
		int type = 0;
		if (platformName.equals(QQ.NAME)) {
			type = 2;
		} else if (platformName.equals(Wechat.NAME)) {
			type = 1;
		} else if (platformName.equals(SinaWeibo.NAME)) {
			type = 3;
		}
		return type;
	}
	
	private boolean isPlatformInstalled(String platformName) {
		boolean exist = false;
		// Only Wechat is actually checked, by scanning every installed package for that package
		// name; every other platform is assumed present.
		if (platformName.equals(Wechat.NAME)) {
			List<PackageInfo> pakageinfos = packageManager.getInstalledPackages(0);
			if (pakageinfos != null) {  
				for (int i = 0; i < pakageinfos.size(); i++) {  
					String pn = pakageinfos.get(i).packageName;
					if ("com.tencent.mm".equals(pn)) {
						exist = true;
						break;
					}  
				}
			}
		} else {
			exist = true;
		}
		return exist;
	}

	public void onEventMainThread(LoginEvent event) {
		if (event == null) {
			return;
		}
		if (offlineMode) {
			Logger.warn(tag, "activity finished, do not process this login event.");
			return;
		}
		// Success with no auto-login clears the other activities, opens the main screen and closes
		// this one; any other result may fall back to the password login page.
		if (event.getResult() == 0 && !autoLogin) {
			Logger.info(tag, "login sucess.");

			killOtherActivities();
			Intent intent = new Intent(this, NorbenexActivity.class);
			intent.putExtra("PARAM_FROM_ACTIVITY", this.getClass().getSimpleName());
			startActivity(intent);
			finish();
		} else {
			Logger.info(tag, "login failed. " + event.getResult());

			// 仅当本页面在最上层时才进入登录页
			String topActivityName = AppUtils.getTopActivityName(this);
			// Compares the full class name, so the login page opens only while this activity is on
			// top; a null name skips it.
			if (topActivityName != null && StartActivity.class.getName().equals(topActivityName)) {
				startLogin(true);
			}
		}
	}


	private void showLoginOptions() {
		Logger.info(tag, "judgeAutoLogin | local account not available.");
		loginButton.setVisibility(View.VISIBLE);
		registerButton.setVisibility(View.VISIBLE);
		otherLoginLayout.setVisibility(View.VISIBLE);
		if (otherDeviceLogin) {
			showToast("您的账号可能在其他设备登录过，请重新登录.");
		}
	}

	/**
	 * Order of checks: no manager or no cached user leads to the login options. Type 0 needs an
	 * account: with a password it goes to offline auto-login, without one to the password page.
	 * Type -1 leads to the options. Any other type needs an authId; for example, type 2 with
	 * authId "x" calls startOfflineMode(2, "x").
	 */
	private void checkAutoLoginState() {
		if (UserManager.peekInstance() == null || UserManager.peekInstance().loadCachedUser() == null) {
			showLoginOptions();
			return;
		} 
		UserInfo currentUser = UserManager.peekInstance().loadCachedUser();
		int accountType = currentUser.getAccountType();
		if (accountType == 0) {
			if (currentUser == null || TextUtils.isEmpty(currentUser.getAccount())) {
				showLoginOptions();
			} else {
				if (!TextUtils.isEmpty(currentUser.getPasswd())) {
					autoLogin = true;
					// Password accounts go to offline mode with type 0 and an empty auth id.
					startOfflineMode(0, "");
				} else {
					startLogin(true);
				}
			}
		} else {
			if (-1 == accountType) {
				showLoginOptions();
			} else {
				if (StringUtils.isEmpty(currentUser.getAuthId())) {
					showLoginOptions();
				} else {
					startOfflineMode(currentUser.getAccountType(), currentUser.getAuthId());
				}
			}
		}
	}

	/**
	 * Stamps the current user with the given type and auth id, and sets offlineMode before opening
	 * the main screen, so login events arriving afterwards are ignored.
	 */
	private void startOfflineMode(int accountType, String authId) {
		Logger.info(tag, "startOfflineMode");
		if (UserManager.peekInstance() != null) {
			UserManager.peekInstance().initOfflineMode();
			UserInfo currentUser = UserManager.peekInstance().getCurrentUser();
			if (currentUser != null) {
				currentUser.setAuthId(authId);
				currentUser.setAccountType(accountType);
			}
		}
		offlineMode = true;
		Intent intent = new Intent(this, NorbenexActivity.class);
		intent.putExtra("param_mode_offline", true);
		intent.putExtra("PARAM_FROM_ACTIVITY", this.getClass().getSimpleName());
		startActivity(intent);
		finish();
	}

	/**
	 * true opens the password page for a result (with otherDeviceLogin passed on); false opens
	 * account login without waiting for a result.
	 */
	private void startLogin(boolean hasAccount) {
		Logger.info(tag, "startLogin | has_account=" + hasAccount);

		if (hasAccount) {
			Intent intent = new Intent(this, LoginByPasswordActivity.class);
			intent.putExtra("PARAM_OTHER_DEVICE_LOGIN", otherDeviceLogin);
			startActivityForResult(intent, loginRequestCode);
		} else {
			Intent intent = new Intent(this, LoginByAccountActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.info(tag, "returned from LoginByPasswordActivity. resultCode=" + resultCode);

		if (requestCode == loginRequestCode && data != null) {
			// The extra defaults to true, so a result that has data but lacks IS_EXIT exits the
			// app; a result with no data is ignored.
			boolean isExitProcess = data.getBooleanExtra("IS_EXIT", true);
			Logger.info(tag, "isExitProcess=" + isExitProcess);

			if (isExitProcess) {
				exitProcess();
			}
		} else if(requestCode == helpRequestCode){
			scheduleStart();
		}
	}

	private void startRegister() {
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back exits the whole app through exitProcess instead of just closing this screen.
		exitProcess();
	}

	private void killOtherActivities() {
		Logger.info(tag, "killOtherActivities");

		// Leaves only this activity on the stack before the main screen is opened.
		ActivityStack.getInstance().finishAllExceptSelf(this);
	}

	private void exitProcess() {
		Logger.info(tag, "exitProcess");

		// Removing the pending start first keeps checkAutoLoginState from running after the app
		// has been told to exit.
		handler.removeCallbacks(delayedStartTask);
		AppCleaner.getInstance(this.getApplicationContext()).exit();
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.info(tag, "StartActivity | onDestroy");

		// The isRecycled check prevents recycling twice, and clearing the field drops the
		// reference.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
	}

	/**
	 * A null or empty message keeps the previous text; any exception while showing is caught and
	 * printed, so the request is still sent.
	 */
	private void showProgress(String progressString) {
		
		try {
			if (!StringUtils.isEmpty(progressString)) {
				progressDialog.setMessage(progressString);
			}
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses only a dialog that is showing, so repeated calls do nothing; exceptions are caught
	 * and printed.
	 */
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
