/*
 * Shows a password-only login screen for the account already stored on the device, fills the
 * account name and avatar from saved user info, and sends the typed password to the user manager.
 * The login button is enabled only when both the account text and the password are non-empty,
 * re-checked after each password edit. The login outcome arrives later as a LoginEvent, which
 * closes the screen on success or shows an error toast while this screen is on top. Closing always
 * reports result code 102 with an IS_EXIT flag, true for the back key and false after a successful
 * login.
 */
package com.norbenex.client.business.settings.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AccountApi;
import unnamed.AppUtils;
import unnamed.ErrorMessages;
import unnamed.DataHelperImpl;
import unnamed.LoginByPasswordFocusListener;
import unnamed.LoginEvent;
import unnamed.Logger;
import unnamed.UserManager;
import unnamed.StringUtils;

public class LoginByPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	private final String	logTag	= "LoginByPasswordActivity";

	private TextView	  accountText;
	private EditText	  passwordInput;
	private ImageView	  passwordBg;
	private TextView	  forgetPasswordText;
	private Button		  loginButton;
	private Button		  switchAccountButton;
	private ImageView	  userIcon;
	private DisplayImageOptions displayOptions;

	/**
	 * Gives helpers outside the class that receive this activity access to the private password
	 * background view.
	 */
	public static ImageView getPasswordBg(LoginByPasswordActivity instance) {
		return instance.passwordBg;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		// Window features must be requested before the content view is set, so this runs before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login_by_passwrod);

		displayOptions = DisplayImageOptionsFactory.userIconOptions();

		Intent intent = getIntent();
		// A caller that sets PARAM_OTHER_DEVICE_LOGIN to true gets a toast telling the user to
		// sign in again; a missing intent or extra skips it.
		if (intent != null && intent.getBooleanExtra("PARAM_OTHER_DEVICE_LOGIN", false)) {
			Logger.info(logTag, "other device login.");
			showToast("您的账号可能在其他设备登录过，请重新登录.");
		}

		initViews();
	}

	@Override
	public void onDestroy() {
		Logger.debug(logTag, "onDestroy");
		super.onDestroy();
	}

	/*
	 * 初始化控件
	 */
	private void initViews() {
		// A blank UserInfo is handed to the data helper's delegate, and its account and icon are
		// read back below to fill the screen.
		UserInfo userInfo = new UserInfo();
		new DataHelperImpl().getUserInfoDelegate().updateUserInfo(userInfo);

		switchAccountButton = (Button) findViewById(R.id.title_right_btn);
		switchAccountButton.setText("切换账号");

		loginButton = (Button) findViewById(R.id.btn_login2);
		forgetPasswordText = (TextView) findViewById(R.id.btn_loginbypwd_forgetpwd);
		accountText = (TextView) findViewById(R.id.tv_login_account);
		passwordInput = (EditText) findViewById(R.id.login_password2);
		passwordBg = (ImageView) findViewById(R.id.login_password_bg2);

		passwordInput.addTextChangedListener(this);
		forgetPasswordText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		// Starts disabled because the password field is empty; afterTextChanged turns it on once
		// both fields have text.
		loginButton.setClickable(false);
		switchAccountButton.setOnClickListener(this);

		accountText.setText(userInfo.getAccount());
		passwordInput.setOnFocusChangeListener(new LoginByPasswordFocusListener(this));

		userIcon = (ImageView) findViewById(R.id.user_icon);
		String iconUrl = userInfo.getIcon();
		// With no stored icon URL the avatar view keeps its layout default.
		if (StringUtils.isNotEmpty(iconUrl)) {
			ImageLoader.getInstance().displayImage(iconUrl, userIcon, displayOptions);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Checks the account label as well as the password, so an empty stored account keeps the
		// button disabled whatever is typed.
		if (!StringUtils.isEmpty(accountText.getText().toString()) && !StringUtils
				.isEmpty(passwordInput.getText().toString())) {
			loginButton.setBackgroundResource(R.color.skin_color);
			loginButton.setClickable(true);
		} else {
			loginButton.setClickable(false);
			loginButton.setBackgroundResource(R.color.color_translucent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login2:
			login(accountText.getText().toString(), passwordInput.getText().toString());
			break;
		case R.id.btn_loginbypwd_forgetpwd:
			Intent intent = new Intent(this, FindPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.title_right_btn:
			// Opens the full account login screen with open_way set to 1; this screen stays on the
			// back stack.
			Intent onClickIntent = new Intent(this, LoginByAccountActivity.class);
			onClickIntent.putExtra("open_way", 1);
			startActivity(onClickIntent);
			break;
		}
	}

	private void login(String account, String password) {
		// If checkPassword rejects the pair, only a toast is shown and no request is sent.
		if (!AccountApi.checkPassword(account, password)) {
			Toast.makeText(this, "账号密码输入错误", Toast.LENGTH_SHORT).show();
		} else {
			UserInfo userInfo = new UserInfo();
			userInfo.setAccount(account);
			userInfo.setPasswd(password);
			showLoading("正在登录...");
			// A false return means the request was not started, so the loading dialog is closed
			// here; otherwise the outcome arrives through onEventMainThread.
			if (!UserManager.peekInstance().login(userInfo)) {
				dismissProgressDialog();
				showToast("登录状态错误");
			}
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(LoginEvent event) {
		dismissProgressDialog();
		if (event != null) {
			if (event.getResultCode() == 0) {
				Logger.info(logTag, "loing sucess.");
				finishActivity(false);
			} else {
				Logger.info(logTag, "loing failed.");
				String activityName = AppUtils.getTopActivityName(this);
				// The error toast appears only when this activity is the top one, so a failure
				// reported while another screen is in front stays silent.
				if (!TextUtils.isEmpty(activityName) && LoginByPasswordActivity.class
						.getName().equals(activityName)) {
					showToast(ErrorMessages.getMessage(event.getResultCode()));
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		finishActivity(true);
	}

	/**
	 * Both paths report result code 102; IS_EXIT tells the caller whether the user backed out
	 * (true) or logged in (false).
	 */
	private void finishActivity(boolean exit_programe) {
		Logger.info(logTag, "finishActivity | exit_programe=" + exit_programe);
		Intent intent = new Intent();
		intent.putExtra("IS_EXIT", exit_programe);
		setResult(102, intent);
		finish();
	}
}
