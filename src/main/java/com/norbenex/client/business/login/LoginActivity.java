/*
 * Main login screen with three routes: account and password, a link to code login, and QQ or
 * WeChat sign-in through ShareSDK. Password login is checked locally and passed to UserManager,
 * and its result returns as a LoginEvent. Third-party sign-in first makes sure the platform is
 * authorized, reusing a stored token or running authorize() with PlatformAuthListener. It then
 * sends a checkUser request whose reply PlatformCheckRunnable handles on the UI thread. A
 * registered user goes to the main screen in offline mode, and an unregistered one goes to
 * SupplyRegisterActivity with defaults taken from the platform profile.
 */
package com.norbenex.client.business.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.login.SupplyRegisterActivity;
import com.norbenex.client.customview.LabelEditTextByClear;
import com.norbenex.client.metadata.ReqAuthMsg;
import com.norbenex.client.metadata.ReqRelationMsg;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountApi;
import unnamed.Analytics;
import unnamed.DataHelperImpl;
import unnamed.ErrorMessages;
import unnamed.Logger;
import unnamed.PlatformCheckRunnable;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.LoginEvent;
import unnamed.StringUtils;
import unnamed.UserManager;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView titleView;
	private LabelEditTextByClear accountLayout;
	private LabelEditTextByClear passwordLayout;
	private Button loginButton;
	/**
	 * Created on the first authorization and then reused for later ones.
	 */
	private PlatformAuthListener authListener;
	private PackageManager packageManager;
	
	private View loginCodeView;
	private View qqLoginView;
	private View wechatLoginView;
	private View forgetPasswordView;

	/**
	 * Static entry points that let outside classes reach the two private follow-ups of a checkUser
	 * reply: supplying registration details, or logging in a known user.
	 */
	public static void supplyRegister(LoginActivity activity, Platform platform) {
		activity.goToSupplyRegister(platform);
	}

	public static void loginRegisteredUser(LoginActivity activity, Platform platform) {
		activity.loginRegisteredUser(platform);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		packageManager = getPackageManager();
		Analytics.onEvent(this, "View_QT06");

		Intent intent = getIntent();
		// Another screen can open this one with PARAM_OTHER_DEVICE_LOGIN set to true, and the user
		// then sees why they were signed out.
		if (intent != null 
				&& intent.getBooleanExtra("PARAM_OTHER_DEVICE_LOGIN", false)) {
			Logger.info(TAG, "other device login.");
			showToast(getString(R.string.login_account_have_login_other_mobile_tip));
		}
		
		initViews();
		// ShareSDK is set up here, before any of the QQ or WeChat buttons can reach
		// ShareSDK.getPlatform.
		ShareSDK.initSDK(this);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
			case R.id.login_code_btn:
				openLoginByVerificationCode();
				break;
			case R.id.login_qq_btn:
				authorizeThirdParty(QQ.NAME);
				break;
			case R.id.login_wechat_btn:
				authorizeThirdParty(Wechat.NAME);
				break;
			case R.id.btn_login:
				login();
				break;
			case R.id.tv_forget_password:
				openFindPassword();
				break;
			case R.id.back_btn_id:
				finish();
				break;
		}
	}

	private void goToSupplyRegister(Platform platform) {
		Intent intent = new Intent(this, SupplyRegisterActivity.class);
		ReqRelationMsg qqAuthRelation = new ReqRelationMsg();
		ReqAuthMsg authMsg = new ReqAuthMsg();
		PlatformDb authInfoObj = platform.getDb();
		authMsg.setAuthId(authInfoObj.getUserId());
		authMsg.setAccountType(getAccountType(platform.getName()));
		qqAuthRelation.setAuth(authMsg);
		UserInfo userInfoOjb = new UserInfo();
		// Platform gender "f" maps to "1"; anything else, including null, maps to "0", because
		// TextUtils.equals accepts null.
		userInfoOjb.setGender(TextUtils.equals(authInfoObj.getUserGender(), "f") ? "1" : "0");
		userInfoOjb.setIcon(authInfoObj.getUserIcon());
		userInfoOjb.setNickName(authInfoObj.getUserName());
		qqAuthRelation.setUser(userInfoOjb);
		intent.putExtra("SupplyResisterActivity.default.data", qqAuthRelation);
		Logger.info(TAG, "用户:" + authInfoObj.getUserId() + "没有注册，跳转到"
				+ "三方注册完善信息页");
		startActivity(intent);
	}

	private void openLoginByVerificationCode() {
		startActivity(new Intent(this, LoginByVerificationCodeActivity.class));
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_btn_id);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_view_id);
		titleView.setText(getString(R.string.login));
		accountLayout = (LabelEditTextByClear) findViewById(R.id.account_layout);
		accountLayout.getLabelView().setText(R.string.account);
		accountLayout.getEditView().setHint(R.string.please_input_phone_no);
		accountLayout.getEditView().setInputType(InputType.TYPE_CLASS_PHONE);

		passwordLayout = (LabelEditTextByClear) findViewById(R.id.password_layout);
		passwordLayout.getLabelView().setText(R.string.account_password);
		passwordLayout.getEditView().setHint(R.string.please_input_password);
		passwordLayout.getEditView().setInputType(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		loginButton = (Button) findViewById(R.id.btn_login);
		loginCodeView = findViewById(R.id.login_code_btn);
		qqLoginView = findViewById(R.id.login_qq_btn);
		wechatLoginView = findViewById(R.id.login_wechat_btn);
		forgetPasswordView = findViewById(R.id.tv_forget_password);
		loginCodeView.setOnClickListener(this);
		qqLoginView.setOnClickListener(this);
		wechatLoginView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
	}

	private void openFindPassword() {
		startActivity(new Intent(this, FindPasswordActivity.class));
	}

	private void login() {
		String account = accountLayout.getEditView().getText().toString();
		String password = passwordLayout.getEditView().getText().toString();
		if (TextUtils.isEmpty(account)) {
			showToast(getString(R.string.please_input_account));
		} else if (TextUtils.isEmpty(password)) {
			showToast(getString(R.string.please_input_password));
		} else if(!AccountApi.checkPassword(account, password)){
			showToast(getString(R.string.login_account_pwd_error_tip));
		}else {
			showProgressDialog(getString(R.string.instapaper_logining));
			UserInfo userInfo = new UserInfo();
			userInfo.setAccount(account);
			userInfo.setPasswd(password);
			// If getInstance() returns null, no login is attempted and no toast is shown.
			if (UserManager.getInstance() != null) {
				if(!UserManager.getInstance().login(userInfo)){
					dismissProgressDialog();
					showToast(getString(R.string.login_fail_tip));
				}
			}
		}
	}

	/**
	 * The toast text names the WeChat client, but isPlatformInstalled can only return false for
	 * WeChat, so QQ never reaches this branch.
	 */
	private void authorizeThirdParty(String name){
		if(!isPlatformInstalled(name)){
			showToast(getResources().getString(R.string.weixin_client_no_install));
		}else if(!hasValidAccount(name)){
			// No valid stored token means an interactive authorization is needed first; its
			// onComplete then calls checkPlatformUser.
			authorizePlatform(name);
		}else{
			// A token is already stored, so authorization is skipped and the server is asked
			// directly whether this platform user is registered.
			Platform platform = ShareSDK.getPlatform(this, name);
			checkPlatformUser(platform);
		}
	}
	
	/**
	 * Result 0 means the login succeeded and the screen closes. Any other result is turned into a
	 * message by ErrorMessages and always shown, since this screen does not track whether it is
	 * resumed.
	 */
	public void onEventMainThread(LoginEvent resultEvent) {
		dismissProgressDialog();
		if (resultEvent != null) {
			if (resultEvent.getResult() == 0) {
				Logger.info(TAG, "loing sucess.");
				finish();
			} else {
				Logger.info(TAG, "loing failed.");
				showToast(ErrorMessages.getMessage(resultEvent.getResult()));
			}
		}
	}

	/**
	 * Only WeChat is checked, so QQ or any other name returns true. For WeChat, the method scans
	 * every installed package for the WeChat client package, and a null list counts as not
	 * installed.
	 */
	private boolean isPlatformInstalled(String name){
		boolean result = true;
		if(name.equals(Wechat.NAME)){
			result = false;
			List<PackageInfo> packages = packageManager.getInstalledPackages(0);
			if(packages != null){
				for(int i = 0; i < packages.size(); i++){
					if("com.tencent.mm".equals(packages.get(i).packageName)){
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * A token counts as usable only if ShareSDK marks it valid and it has a non-empty user id.
	 */
	private boolean hasValidAccount(String name){
		Platform platform = ShareSDK.getPlatform(this, name);
		PlatformDb info = platform.getDb();
		if(info.isValid() && !StringUtils.isEmpty(info.getUserId())){
			return true;
		}
		return false;
	}

	/**
	 * The platform is fetched with the application context, not this activity.
	 */
	private void authorizePlatform(String name) {
		Platform platform = ShareSDK.getPlatform(LeqiApplication.appContext, name);
		platform.SSOSetting(false);
		// removeAccount() drops any stale stored token, so authorize() starts a new sign-in.
		platform.removeAccount();
		if(authListener == null){
			authListener = new PlatformAuthListener();
		}
		platform.setPlatformActionListener(authListener);
		platform.authorize();
	}

	private void checkPlatformUser(Platform platform){
		showProgressDialog(getString(R.string.instapaper_logining));
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new PlatformCheckCallback(platform));
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(112);
		rqstMsg.setRqstType("checkUser");

		PlatformDb authInfo = platform.getDb();
		Map dataMap = new HashMap();
		ReqAuthMsg reqAuthMsg = new ReqAuthMsg();
		reqAuthMsg.setAuthId(authInfo.getUserId());
		reqAuthMsg.setAccountType(getAccountType(platform.getName()));
		dataMap.put("auth", reqAuthMsg);
		String reqCheckUser = rqstMsg.toServiceString(dataMap);
		Logger.info(TAG, "reqCheckUser:" + reqCheckUser);
		rqstMsg.setData(reqCheckUser);
		sender.send(rqstMsg);
	}

	/**
	 * Each callback detaches the listener from the platform first, so the shared platform object
	 * cannot call back again later. A cancel also drops the partial token, so the next tap starts
	 * a fresh authorization.
	 */
	class PlatformAuthListener implements PlatformActionListener{

		private PlatformAuthListener() {
		}

		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			Logger.errorObject(TAG, throwable);
			platform.setPlatformActionListener(null);
			showToast(getString(R.string.login_platform_auth_error_tip));
		}

		@Override
		public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
			platform.setPlatformActionListener(null);
			checkPlatformUser(platform);
		}

		@Override
		public void onCancel(Platform platform, int i) {
			platform.setPlatformActionListener(null);
			platform.removeAccount();
			showToast(getString(R.string.login_platform_auth_cancel_tip));
		}
	}

	/**
	 * Keeps the platform whose user is being checked, so the reply can be matched to it.
	 */
	class PlatformCheckCallback implements ResponseCallback{

		private Platform platform;

		public PlatformCheckCallback(Platform platform){
			this.platform = platform;
		}
		@Override
		public int onResponse(RespMsg response) {
			onCheckUserResponse(platform, response);
			return 0;
		}
	}

	/**
	 * The response may arrive away from the UI thread; only the numeric code and the platform are
	 * passed on, and the decision is made on the UI thread by PlatformCheckRunnable.
	 */
	private void onCheckUserResponse(Platform platform, RespMsg response){
		int code = response.getRespCode();
		Logger.info(TAG, "checkUser code:" + code);
		// The runnable receives this activity, so it can call the static supplyRegister or
		// loginRegisteredUser.
		runOnUiThread(new PlatformCheckRunnable(this, code, platform));
	}

	private void loginRegisteredUser(Platform platform){
		PlatformDb authInfo = platform.getDb();
		Logger.info(TAG, "用户:" + authInfo.getUserId() + "已经注册,"
				+ "跳转到主页，后台自动登录");
		startOfflineMode(getAccountType(platform.getName()), authInfo.getUserId());
	}

	/**
	 * QQ maps to 2 and WeChat to 1; any other name falls back to 0. Phone-code accounts on the
	 * verification screen use 3.
	 */
	private int getAccountType(String name){
		int result = 0;
		if(name.equals(QQ.NAME)){
			result = 2;
		}else if(name.equals(Wechat.NAME)){
			result = 1;
		}
		return result;
	}

	private void startOfflineMode(int accountType, String authId){
		Logger.info(TAG, "startOfflineMode");
		// Offline mode is set up first, and the current user is then given the platform id and
		// account type, for example authId from QQ with type 2.
		UserManager.getInstance().initOfflineMode();
		if(UserManager.getInstance() != null){
			UserInfo info = UserManager.getInstance().getCurrentUser();
			if(info != null){
				info.setAuthId(authId);
				info.setAccountType(accountType);
			}
		}
		Intent intent = new Intent(this, NorbenexActivity.class);
		// The main screen receives the offline flag and this class's simple name as its source;
		// this screen then finishes so Back does not return to it.
		intent.putExtra("param_mode_offline", true);
		intent.putExtra("PARAM_FROM_ACTIVITY", getClass().getSimpleName());
		startActivity(intent);
		finish();
	}
}
