package com.norbenex.client.business.settings.personal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.ReqAuthMsg;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.user.EventAccountOper;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountApi;
import unnamed.CountdownStarter;
import unnamed.DataHelperImpl;
import unnamed.ErrorMessages;
import unnamed.Logger;
import unnamed.MobileRelationCallback;
import unnamed.MobileRelationResultTask;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.StringUtils;

/**
 * 关联手机号：获取验证码，填写密码后把手机号关联到当前账号(relationUser)
 */
public class MobileRelationActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

	private final String logTag = MobileRelationActivity.class.getSimpleName();

	private LinearLayout titleBackView;
	private TextView titleTextView;
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private Button verifyButton;
	private Button submitButton;
	private ProgressDialog progressDialog;
	private CountDownTimer countDownTimer;
	private boolean counting = false;

	ResponseCallback verifyCallback = new MobileRelationCallback(this);

	public static ProgressDialog getProgressDialog(MobileRelationActivity activity) {
		return activity.progressDialog;
	}

	public static String getLogTag(MobileRelationActivity activity) {
		return activity.logTag;
	}

	public static Button getVerifyButton(MobileRelationActivity activity) {
		return activity.verifyButton;
	}

	public static CountDownTimer getCountDownTimer(MobileRelationActivity activity) {
		return activity.countDownTimer;
	}

	public static CountDownTimer setCountDownTimer(MobileRelationActivity activity, CountDownTimer timer) {
		activity.countDownTimer = timer;
		return timer;
	}

	public static boolean setCounting(MobileRelationActivity activity, boolean counting) {
		activity.counting = counting;
		return counting;
	}

	public static void setButtonEnabled(MobileRelationActivity activity, boolean enabled) {
		activity.setVerifyButtonEnabled(enabled);
	}

	public static void forwardRespMsg(MobileRelationActivity activity, RespMsg msg) {
		activity.runOnUiThread(new MobileRelationResultTask(activity, msg));
	}

	public static void onSyncSuccess(MobileRelationActivity activity) {
		activity.runOnUiThread(new CountdownStarter(activity));
	}

	public static void showMessageText(MobileRelationActivity activity, String message) {
		activity.showToast(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_relation);

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);

		titleBackView = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleBackView.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.secondary_page_title_text);
		titleTextView.setText("关联手机号");

		phoneInput = (EditText) findViewById(R.id.register_phoneno);
		codeInput = (EditText) findViewById(R.id.register_identifying_code);
		passwordInput = (EditText) findViewById(R.id.register_password);
		verifyButton = (Button) findViewById(R.id.btn_get_identifying_code);
		submitButton = (Button) findViewById(R.id.btn_submit);

		phoneInput.addTextChangedListener(this);
		verifyButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		verifyButton.setClickable(false);
	}

	@Override
	public void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_identifying_code:
			requestVerifyCode();
			break;
		case R.id.btn_submit:
			submitRelation();
			break;
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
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
		setVerifyButtonEnabled(!StringUtils.isEmpty(phoneInput.getText().toString())
				&& phoneInput.getText().toString().length() == 11);
	}

	private void setVerifyButtonEnabled(boolean enabled) {
		if (!counting) {
			if (enabled) {
				verifyButton.setClickable(true);
				verifyButton.setBackgroundResource(R.color.skin_color);
			} else {
				verifyButton.setClickable(false);
				verifyButton.setBackgroundResource(R.color.color_translucent);
			}
		}
	}

	private void requestVerifyCode() {
		Logger.info(logTag, "下发验证码,phone:" + phoneInput.getText().toString());
		progressDialog.setMessage("下发验证码...");
		progressDialog.show();

		Map<String, String> parmMap = new HashMap<String, String>();
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setRqstType("getVerifyCode");
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(getResources().getString(R.string.server_url));
		parmMap.put("account", phoneInput.getText().toString());

		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(verifyCallback);
		rqstMsg.setData(rqstMsg.toServiceString(parmMap));
		sender.send(rqstMsg);
	}

	private void submitRelation() {
		String account = phoneInput.getText().toString();
		String password = passwordInput.getText().toString();
		String verifyCode = codeInput.getText().toString();
		if (TextUtils.isEmpty(verifyCode)) {
			showToast("请输入验证码");
			return;
		}
		if (!AccountApi.checkPassword(account, password)) {
			showToast("密码最少6位");
			return;
		}
		progressDialog.setMessage("正在提交...");
		progressDialog.show();

		ReqAuthMsg auth = new ReqAuthMsg();
		auth.setAccountType(0);
		auth.setAccount(account);
		auth.setPasswd(password);
		AccountApi.addRelation(this, auth, verifyCode, null);
	}

	public void onEventMainThread(EventAccountOper accountOper) {
		if (accountOper == null || !TextUtils.equals(accountOper.getRequestType(), "relationUser")) {
			return;
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (accountOper.getnCode() == 0) {
			showToast("关联成功");
			finish();
		} else if (accountOper.getnCode() == 4105) {
			showToast("账号已经绑定，无法进行关联");
		} else {
			showToast(ErrorMessages.getMessage(accountOper.getnCode()));
		}
	}
}
