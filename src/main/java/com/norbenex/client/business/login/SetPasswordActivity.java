/*
 * Sets a password for a phone number passed in under intent_data, using an SMS code. The get-code
 * button opens a confirmation dialog bound to a SetPasswordConfirmListener. Static bridges let
 * outside objects send the code, start the resend countdown and switch the get-code button.
 * Submitting sends the password and code through AccountApi.setPassword with a
 * SetPasswordSubmitCallback that also receives the password. The countdown and the button helper
 * share isCountingDown: while it is set, button changes through the helper are ignored, so it must
 * be cleared before re-enabling.
 */
package com.norbenex.client.business.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.LabelEditTextByClear;

import unnamed.SetPasswordConfirmListener;
import unnamed.SetPasswordCodeCallback;
import unnamed.SetPasswordSubmitCallback;
import unnamed.CodeCountDownTimer;
import unnamed.ConfirmDialog;
import unnamed.AccountApi;
import unnamed.Logger;

/**
 * 设置密码页面
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    // 标题栏
    private TextView titleView;
    // 返回按钮
    private LinearLayout backButton;

    // 验证码输入框
    private LabelEditTextByClear verificationCodeInput;
    // 密码输入框
    private LabelEditTextByClear passwordInput;
    // 获取验证码按钮
    private Button getCodeButton;
    // 提交按钮
    private Button submitButton;
    // 验证码倒计时器
    private CountDownTimer countDownTimer;

    // 正在倒计时
    private boolean isCountingDown = false;
    // 手机号
    private String phone = "";

    /**
     * Static bridge to the private sendVerificationCode, which nothing inside the class calls
     * directly.
     */
    public static void sendCode(SetPasswordActivity activity) {
        activity.sendVerificationCode();
    }

    /**
     * Static bridge to the private startCountDown.
     */
    public static void startCountDown(SetPasswordActivity activity) {
        activity.startCountDown();
    }

    /**
     * Hands out the get-code button itself, so outside code can change it without going through
     * the isCountingDown guard.
     */
    public static Button getGetCodeButton(SetPasswordActivity activity) {
        return activity.getCodeButton;
    }

    /**
     * Lets outside code set or clear the guard flag; setCodeButtonEnabled only acts once it is
     * cleared.
     */
    public static void setCountingDown(SetPasswordActivity activity, boolean countingDown) {
        activity.isCountingDown = countingDown;
    }

    /**
     * Passes through to the guarded setter, so a call made while isCountingDown is still true has
     * no effect.
     */
    public static void setCodeButtonEnabled(SetPasswordActivity activity, boolean enabled) {
        activity.setCodeButtonEnabled(enabled);
    }

    public SetPasswordActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // intent_data is the same key the other login pages use for the phone number.
        phone = (String) getIntent().getStringExtra("intent_data");

        // A missing or empty extra closes the page before initViews runs, so no listeners are
        // attached and the view fields stay null.
        if (TextUtils.isEmpty(phone)) {
            finish();
            return;
        }

        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_id:
                finish();
                break;
            case R.id.btn_get_verification_code:
                // Tapping does not send a code by itself; it only shows the confirmation dialog.
                showGetCodeDialog();
                break;
            case R.id.btn_submit:
                submitPasswordSet();
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = (LinearLayout) findViewById(R.id.back_btn_id);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_view_id);
        titleView.setText(getString(R.string.settings_password));

        verificationCodeInput = (LabelEditTextByClear) findViewById(R.id.verification_code_layout);
        verificationCodeInput.getLabelView().setText(R.string.verification_code);
        verificationCodeInput.getEditView().setHint(R.string.input_verification_code);
        // The number input type keeps the keyboard numeric for the code.
        verificationCodeInput.getEditView().setInputType(InputType.TYPE_CLASS_NUMBER);

        passwordInput = (LabelEditTextByClear) findViewById(R.id.password_layout);
        passwordInput.getLabelView().setText(R.string.password);
        passwordInput.getEditView().setHint(R.string.please_input_password);
        passwordInput.getEditView().setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        getCodeButton = (Button) findViewById(R.id.btn_get_verification_code);
        submitButton = (Button) findViewById(R.id.btn_submit);

        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 显示发送验证码对话框
     */
    private void showGetCodeDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // The number comes from the intent rather than a field, so the user cannot change it on
        // this page.
        String content = String.format(getString(R.string.send_verification_code_tip), phone);
        confirmDialog.setMessage(content);
        confirmDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        confirmDialog.getContentView().setTextColor(getResources().getColor(R.color.color_333333));
        confirmDialog.setConfirmText(getString(R.string.ok_label));
        confirmDialog.getOkButton().setTextColor(getResources().getColor(R.color.color_08bb07));
        confirmDialog.setCancelText(getString(R.string.cancel_label));
        confirmDialog.setOnConfirmListener(new SetPasswordConfirmListener(this));
        confirmDialog.show();
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        Logger.info(tag, "下发验证码,phone:" + phone);
        progressDialog.setMessage(getString(R.string.login_send_verify_message));
        progressDialog.show();
        // The phone is the intent value fixed in onCreate; the progress dialog shown just before
        // is not dismissed in this class.
        AccountApi.sendSetPasswordCode(this, phone, new SetPasswordCodeCallback(this));
    }

    /**
     * 提交密码设置
     */
    private void submitPasswordSet() {
        String verificationCode = verificationCodeInput.getEditView().getText().toString();
        String password = passwordInput.getEditView().getText().toString();

        // Checks stop at the first failure: empty code, empty password, then a password rejected
        // by checkPassword for this phone; only then is the request sent.
        if (TextUtils.isEmpty(verificationCode)) {
            showToast(getString(R.string.please_input_verification_code));
        } else if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.please_input_password));
        } else if (!AccountApi.checkPassword(phone, password)) {
            showToast(getString(R.string.login_password_except_tip));
        } else {
            showLoading(getString(R.string.committing_tip));
            // Argument order is password, then code; the callback also receives the password
            // string along with this activity.
            AccountApi.setPassword(this, password, verificationCode,
                    new SetPasswordSubmitCallback(this, password));
        }
    }

    /**
     * 启动倒计时操作
     */
    private void startCountDown() {
        // Created once, on the first countdown, and reused for every later one.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(this, 60000L, 100L);
        }
        // This must run before isCountingDown is set, because the setter does nothing while the
        // flag is true. On the first send the flag is false, so the button becomes unclickable and
        // then the flag turns true. On a second send during the countdown the call is ignored, but
        // the button is already unclickable.
        setCodeButtonEnabled(false);
        // Cancel then start restarts the same timer from the beginning instead of leaving the old
        // countdown running; on an idle timer the cancel has no effect.
        countDownTimer.cancel();
        countDownTimer.start();
        isCountingDown = true;

    }

    /**
     * 设置获取验证码按钮是否可用
     *
     * @param isEnabled 是否可点击
     */
    private void setCodeButtonEnabled(boolean isEnabled) {
        // During a countdown this method changes nothing; outside code must clear the flag with
        // setCountingDown first and then re-enable the button.
        if (!isCountingDown) {
            // Only clickability changes; setEnabled is never called, so the button's enabled state
            // stays as it was.
            if (isEnabled) {
                getCodeButton.setClickable(true);
            } else {
                getCodeButton.setClickable(false);
            }
        }
    }

}
