/*
 * Re-login screen for a remembered account: it shows the stored account name and icon and asks
 * only for the password. A login goes through AccountApi.checkPassword and then UserManager, and
 * the outcome arrives as a LoginEvent. The screen always closes through finishWithResult with
 * result code 102. The IS_EXIT extra is false after a successful login and true when Back is
 * pressed, so the caller can tell the two apart. Other buttons open password recovery or the full
 * LoginActivity to switch accounts.
 */
package com.norbenex.client.business.login;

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

import unnamed.AccountApi;
import unnamed.AppUtils;
import unnamed.DataHelperImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import unnamed.ErrorMessages;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.Logger;
import unnamed.PasswordFocusListener;
import unnamed.LoginEvent;
import unnamed.StringUtils;
import unnamed.UserManager;

public class LoginByPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	
	private final String TAG = "LoginByPasswordActivity";
	private TextView accountView;
	private EditText passwordEdit;
	private Button loginButton;
	private Button exchangeAccountButton;
	private TextView forgetPasswordView;
	private ImageView passwordBackground;
	private DisplayImageOptions imageOptions;
	private ImageView userIcon;

	/**
	 * Exposes the password field's background image to outside classes.
	 */
	public static ImageView getPasswordBackground(LoginByPasswordActivity activity) {
		return activity.passwordBackground;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreate");
		// The title bar must be removed before the content view is set, or Android rejects the
		// window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_by_passwrod);
		imageOptions = DisplayImageOptionsFactory.userIconOptions();

		Intent intent = getIntent();
		if (intent != null 
				&& intent.getBooleanExtra("PARAM_OTHER_DEVICE_LOGIN", false)) {
			Logger.info(TAG, "other device login.");
			showToast(getString(R.string.login_account_have_login_other_mobile_tip));
		}

		initViews();
	}

	@Override
	public void onDestroy() {
		Logger.debug(TAG, "onDestroy");
		super.onDestroy();
	}

	private void initViews() {
		UserInfo userInfo = new UserInfo();
		DataHelperImpl manager = new DataHelperImpl();
		// An empty UserInfo is passed to updateUserInfo, and the account name and icon URL shown
		// below are then read back from it.
		manager.getUserInfoDelegate().updateUserInfo(userInfo);
		
		exchangeAccountButton = (Button) findViewById(R.id.title_right_btn);
		exchangeAccountButton.setText(getString(R.string.login_exchange_account_label));
		loginButton = (Button) findViewById(R.id.btn_login2);
		forgetPasswordView = (TextView) findViewById(R.id.btn_loginbypwd_forgetpwd);
		accountView = (TextView) findViewById(R.id.tv_login_account);
		passwordEdit = (EditText) findViewById(R.id.login_password2);
		passwordBackground = (ImageView) findViewById(R.id.login_password_bg2);
		forgetPasswordView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		exchangeAccountButton.setOnClickListener(this);
		accountView.setText(userInfo.getAccount());
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		
		userIcon = (ImageView) findViewById(R.id.user_icon);
		String imgUrl = userInfo.getIcon();
		// The avatar is loaded only when an icon URL exists; otherwise the layout's default image
		// stays.
		if(StringUtils.isNotEmpty(imgUrl)) {
			ImageLoader.getInstance().displayImage(imgUrl, userIcon, imageOptions);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	/**
	 * Keeps the login button consistent with the input: both the account text and the password
	 * must be non-empty for it to be clickable with the skin colour, otherwise it is disabled and
	 * translucent.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if(StringUtils.isEmpty(accountView.getText().toString()) ||
				StringUtils.isEmpty(passwordEdit.getText().toString())) {
			loginButton.setClickable(false);
			loginButton.setBackgroundResource(R.color.color_translucent);
		} else {
			loginButton.setBackgroundResource(R.color.skin_color);
			loginButton.setClickable(true);
		}
	}
	
	@Override
	public void onClick(View v) {
		int viewId=v.getId();
		switch (viewId) {
		//已有账号登录
		case R.id.btn_login2:
			// The account comes from the read-only label, so only the password is user input.
			loginWithPassword(accountView.getText().toString(), passwordEdit.getText().toString());
			break;
		//忘记密码	
		case R.id.btn_loginbypwd_forgetpwd:
			startActivity(new Intent(this, FindPasswordActivity.class));
			break;
		//更换账号	
		case R.id.title_right_btn:
			// LoginActivity opens on top of this screen, and this screen is not finished.
			startActivity(new Intent(this, LoginActivity.class));
		default:
			break;
		}
	}
	
	/**
	 * Unlike LoginActivity.login, the account is not tested for being empty, because it comes from
	 * stored user data.
	 */
	private void loginWithPassword(String account, String password) {
		if (TextUtils.isEmpty(password)) {
			showToast(getString(R.string.please_input_password));
		} else if(!AccountApi.checkPassword(account, password)){
			Toast.makeText(this, R.string.login_account_pwd_error_tip, Toast.LENGTH_SHORT).show();
		} else {
			UserInfo userInfo = new UserInfo();
			userInfo.setAccount(account);
			userInfo.setPasswd(password);
			showProgressDialog(getString(R.string.instapaper_logining));
			if (!UserManager.getInstance().login(userInfo)) {
				dismissProgressDialog();
				showToast(getString(R.string.login_fail_tip));
			}
		}
	}
	
	/**
	 * A successful login finishes with IS_EXIT false. A failure toast is shown only when the
	 * system reports this class as the top activity, and an empty top-activity name suppresses it.
	 */
	public void onEventMainThread(LoginEvent resultEvent) {
		dismissProgressDialog();
		if (resultEvent != null) {
			if (resultEvent.getResult() == 0) {
				Logger.info(TAG, "loing sucess.");
				finishWithResult(false);
			} else {
				Logger.info(TAG, "loing failed.");
				String topActivityName = AppUtils.getTopActivityName(this);
		    	if(!TextUtils.isEmpty(topActivityName)) {
			    	if(LoginByPasswordActivity.class.getName().equals(topActivityName)) {
			    		showToast(ErrorMessages.getMessage(resultEvent.getResult()));
			    	}
		    	}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back does not simply close the screen; it reports IS_EXIT true so the caller can exit
		// instead of showing this screen again.
		finishWithResult(true);
	}
	
	private void finishWithResult(boolean isExit) {
		Logger.info(TAG, "finishActivity | exit_programe="+isExit);
		Intent intent = new Intent();
    	intent.putExtra("IS_EXIT", isExit);
    	// The caller reads result code 102 and the IS_EXIT flag to tell a finished login from a
    	// request to leave.
    	setResult(102, intent);
		finish();
	}
	
}
