/*
 * Runs the SMS-code step for a phone number: it either continues a registration (verifyType 0) or
 * logs straight in (verifyType 1). The phone number arrives as an intent extra, and the screen
 * closes at once without it. A resend countdown starts on the first onStart and blocks the
 * get-code button while it runs. The typed code goes either to AccountApi.checkVerifyCode or to a
 * UserManager login, and login outcomes come back through onEventMainThread. Static wrappers
 * expose private members to outside classes, and the timer and callbacks built here are each given
 * this activity.
 */
package com.norbenex.client.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.login.SupplyRegisterActivity;
import com.norbenex.client.customview.LabelEditTextByClear;
import com.norbenex.client.metadata.ReqAuthMsg;
import com.norbenex.client.metadata.ReqRelationMsg;
import com.norbenex.client.metadata.UserInfo;

import unnamed.AccountApi;
import unnamed.Analytics;
import unnamed.CheckVerifyCodeCallback;
import unnamed.CodeCountDownTimer;
import unnamed.ErrorMessages;
import unnamed.Logger;
import unnamed.LoginEvent;
import unnamed.SendCodeRunnable;
import unnamed.UserManager;

public class InputVerificationCodeActivity extends BaseActivity implements View.OnClickListener {

	private String phone;
	private CountDownTimer countDownTimer;
	/**
	 * Set only between onResume and onPause, so a failed-login toast is shown only while this
	 * screen is in the foreground.
	 */
	private boolean resumed = false;
	/**
	 * While true, setCodeButtonEnabled ignores every call, so the get-code button stays locked
	 * until another class clears the flag through setTimerStarted.
	 */
	private boolean timerStarted = false;
	/**
	 * onStart runs again each time the screen returns to the foreground, so this flag limits the
	 * automatic countdown to the first onStart.
	 */
	private boolean autoStartTimer = true;
	private int verifyType = 0;//0:验证码，1:快速登录

	private LinearLayout backLayout;
	private TextView titleView;
	private LabelEditTextByClear codeLayout;
	private Button submitButton;
	private TextView getCodeButton;
	private TextView phoneTip;

	/**
	 * These static wrappers let classes outside this one start the countdown, open the register
	 * page and read or change the button state, which are otherwise private.
	 */
	public static void startCountDown(InputVerificationCodeActivity activity) {
		activity.startCountDownTimer();
	}

	public static void goToSupplyRegister(InputVerificationCodeActivity activity) {
		activity.goToSupplyRegisterPage();
	}

	public static TextView getGetCodeButton(InputVerificationCodeActivity activity) {
		return activity.getCodeButton;
	}

	public static void setTimerStarted(InputVerificationCodeActivity activity, boolean started) {
		activity.timerStarted = started;
	}

	public static void setCodeButtonEnabled(InputVerificationCodeActivity activity, boolean enabled) {
		activity.setCodeButtonEnabled(enabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inpute_verification_code_acivity);
		Analytics.onEvent(this, "View_QT04");
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (autoStartTimer) {
			autoStartTimer = false;
			startCountDownTimer();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops pending ticks from reaching the button of a destroyed activity; nulling
		// the field makes any later startCountDownTimer build a new timer.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
			case R.id.back_btn_id:
				finish();
				break;
			case R.id.btn_get_identifying_code:
				sendVerifyCode();
				break;
			case R.id.btn_submit:
				submit();
				break;
		}
	}

	private void initViews() {
		Intent intent = getIntent();
		phone = intent.getStringExtra("intent_data");
		verifyType = getIntent().getIntExtra("InputVerificationCodeAcivity.verification_code", 0);
		// When finish() is called inside onCreate, the system goes straight to onDestroy, so
		// onStart never reaches the views that are left unbound here.
		if (TextUtils.isEmpty(phone)) {
			finish();
			return;
		}
		backLayout = (LinearLayout) findViewById(R.id.back_btn_id);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_view_id);
		titleView.setText(getString(R.string.input_verification_code));
		codeLayout = (LabelEditTextByClear) findViewById(R.id.identifying_code_layout);
		codeLayout.getLabelView().setText(R.string.verification_code);
		codeLayout.getEditView().setHint(R.string.please_input_verification_code);
		codeLayout.getEditView().setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneTip = (TextView) findViewById(R.id.tv_phone);
		submitButton = (Button) findViewById(R.id.btn_submit);
		getCodeButton = (TextView) findViewById(R.id.btn_get_identifying_code);
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		phoneTip.setText(String.format(getString(R.string.verifycode_format_tip), phone));
	}

	private void startCountDownTimer() {
		// The timer is built once and reused, so repeated resends restart the same object.
		if (countDownTimer == null) {
			countDownTimer = new CodeCountDownTimer(this, 60000L, 100L);
		}
		// This must run before timerStarted is set to true; once the flag is set,
		// setCodeButtonEnabled returns early and the button would stay clickable.
		setCodeButtonEnabled(false);
		// cancel() clears any ticks still pending from a previous run, so start() never leaves two
		// countdowns driving the same button.
		countDownTimer.cancel();
		countDownTimer.start();
		timerStarted = true;
	}

	private void setCodeButtonEnabled(boolean isEnable) {
		if (timerStarted) {
			return;
		}
		if (isEnable) {
			getCodeButton.setClickable(true);
		} else {
			getCodeButton.setClickable(false);
		}
	}

	private void sendVerifyCode() {
		Logger.info(TAG, "下发验证码,phone:" + phone);
		progressDialog.setMessage(getString(R.string.login_send_verify_message));
		progressDialog.show();
		// Only 0 and 1 are handled, and each send reports back through a new SendCodeCallback.
		if (verifyType == 0) {
			AccountApi.sendRegisterVerifyCode(this, phone, new SendCodeCallback());
		} else if (verifyType == 1) {
			AccountApi.sendLoginVerifyCode(this, phone, new SendCodeCallback());
		}
	}

	private void submit() {
		String verifyCode = codeLayout.getEditView().getText().toString();
		// The code is only checked for being empty here; its format is left to the server. Type 1
		// logs in, type 0 checks the code, and any other type does nothing.
		if (TextUtils.isEmpty(verifyCode)) {
			showToast(getString(R.string.please_input_verification_code));
		} else if (verifyType == 1) {
			loginByVerifyCode();
		} else if (verifyType == 0) {
			checkVerifyCode();
		}
	}


	/**
	 * 快速登录
	 */
	private void loginByVerifyCode() {
		UserInfo userInfo = new UserInfo();
		userInfo.setAccount(phone);
		// Account type 3 marks a phone-and-code account; goToSupplyRegisterPage uses the same
		// value.
		userInfo.setAccountType(3);
		userInfo.setVerifyCode(codeLayout.getEditView().getText().toString());
		if (UserManager.getInstance() != null) {
			showProgressDialog(getString(R.string.instapaper_logining));
			// A false return means the login could not even start, so the dialog is closed here; a
			// true return leaves it open until onEventMainThread dismisses it.
			if (!UserManager.getInstance().login(userInfo)) {
				dismissProgressDialog();
				showToast(getString(R.string.login_fail_tip));
			}
		}
	}

	/**
	 * 发送验证码检测请求
	 */
	private void checkVerifyCode() {
		showProgressDialog(getString(R.string.login_check_verify_tip));
		AccountApi.checkVerifyCode(this, phone, codeLayout.getEditView().getText().toString(), new CheckVerifyCodeCallback(this));
	}

	private void goToSupplyRegisterPage() {
		Intent intent = new Intent(this, SupplyRegisterActivity.class);
		ReqRelationMsg phoneRelation = new ReqRelationMsg();
		// The same typed code is stored on the relation, on its auth part and on its user part,
		// and each part carries the phone number with account type 3. This screen is not finished,
		// so Back returns to it.
		phoneRelation.setVerifyCode(codeLayout.getEditView().getText().toString());
		//授权信息
		ReqAuthMsg authMsg = new ReqAuthMsg();
		authMsg.setAccount(phone);
		authMsg.setAccountType(3);
		authMsg.setVerifyCode(codeLayout.getEditView().getText().toString());
		phoneRelation.setAuth(authMsg);
		//用户信息
		UserInfo userInfo = new UserInfo();
		userInfo.setAccountType(3);
		userInfo.setAccount(phone);
		userInfo.setVerifyCode(codeLayout.getEditView().getText().toString());
		phoneRelation.setUser(userInfo);
		//默认值
		intent.putExtra("SupplyResisterActivity.default.data", phoneRelation);
		startActivity(intent);
	}

	public void onEventMainThread(LoginEvent resultEvent) {
		dismissProgressDialog();
		if (resultEvent != null) {
			// Result 0 closes the screen even when it is in the background. Any other result is
			// mapped to a message by ErrorMessages, shown only when resumed.
			if (resultEvent.getResult() == 0) {
				Logger.info(TAG, "loing sucess.");
				finish();
			} else {
				if (resumed) {
					Logger.info(TAG, "loing failed.");
					showToast(ErrorMessages.getMessage(resultEvent.getResult()));
				}
			}
		}
	}

	/**
	 * The public activity field gives the runnable a handle back to this screen.
	 */
	public class SendCodeCallback implements AccountApi.Callback {
		public final InputVerificationCodeActivity activity = InputVerificationCodeActivity.this;

		SendCodeCallback() {
		}

		@Override
		public void onResult(int returnCode) {

			// The return code is always handed to the UI thread through SendCodeRunnable before
			// any view is touched.
			runOnUiThread(new SendCodeRunnable(this, returnCode));
		}

	}
}
