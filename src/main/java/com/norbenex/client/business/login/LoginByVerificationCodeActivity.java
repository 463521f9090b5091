/*
 * Lets a user start a login by phone and SMS code. A tap on the login button checks that the phone
 * field is not empty, then shows a confirmation dialog with the number, bound to a
 * SendCodeConfirmListener for this activity. The static sendCode and openInputCode methods let
 * outside objects reach the private steps. These steps request the code through AccountApi and
 * then open InputVerificationCodeActivity. The phone input field is the state the steps share, and
 * each one reads its current text rather than a saved copy.
 */
package com.norbenex.client.business.login;

import android.content.Intent;
import android.os.Bundle;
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

import unnamed.SendCodeConfirmListener;
import unnamed.SendCodeCallback;
import unnamed.ConfirmDialog;
import unnamed.AccountApi;
import unnamed.Logger;

/**
 * 通过验证码登录页面
 */
public class LoginByVerificationCodeActivity extends BaseActivity implements
        View.OnClickListener {

    // 返回按钮
    private LinearLayout backButton;

    // 标题栏
    private TextView titleView;
    // 确定按钮
    private Button loginButton;
    // 电话输入框
    private LabelEditTextByClear phoneInput;

    /**
     * Static bridge to the private sendVerificationCode for code that holds this activity; nothing
     * inside the class calls that method directly.
     */
    public static void sendCode(LoginByVerificationCodeActivity activity) {
        activity.sendVerificationCode();
    }

    /**
     * Static bridge to the private openInputCode, the last step of the flow.
     */
    public static void openInputCode(LoginByVerificationCodeActivity activity) {
        activity.openInputCode();
    }

    public LoginByVerificationCodeActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_verification_code);
        initViews();
    }

    @Override
    public void onClick(View view) {
        // Only the back and login buttons register this activity as their click listener, so any
        // other id falls through with no effect.
        switch (view.getId()) {
            case R.id.back_btn_id:
                finish();
                break;
            case R.id.btn_login:
                onLoginClick();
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
        titleView.setText(getString(R.string.login));

        loginButton = (Button) findViewById(R.id.btn_login);
        phoneInput = (LabelEditTextByClear) findViewById(R.id.rv_phoneno);
        // The phone input type only selects the keyboard; this page never checks the number's
        // format, unlike RegisterActivity, which also runs isMobileNumber.
        phoneInput.getEditView().setInputType(InputType.TYPE_CLASS_PHONE);
        loginButton.setOnClickListener(this);
    }

    /**
     * 登录按钮点击事件
     */
    private void onLoginClick() {
        // Only emptiness is checked, so a single space passes and would be used as the phone
        // number.
        if (TextUtils.isEmpty(phoneInput.getEditView().getText().toString())) {
            showToast(getString(R.string.register_input_phone_tip));
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            // The current phone text fills the send_verification_code_tip format string, so the
            // dialog shows the number as typed.
            String content = String.format(getString(R.string.send_verification_code_tip),
                    phoneInput.getEditView().getText());
            confirmDialog.setMessage(content);
            confirmDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            confirmDialog.getContentView().setTextColor(getResources().getColor(R.color.color_333333));
            confirmDialog.setConfirmText(getString(R.string.ok_label));
            confirmDialog.getOkButton().setTextColor(getResources().getColor(R.color.color_08bb07));
            confirmDialog.setCancelText(getString(R.string.cancel_label));
            // Nothing is sent yet; what happens on confirmation is left to the listener bound to
            // this activity.
            confirmDialog.setOnConfirmListener(new SendCodeConfirmListener(this));
            confirmDialog.show();
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        Logger.info(tag, "下发验证码,phone:" + phoneInput.getEditView().getText().toString());
        // The progress dialog comes from BaseActivity and is shown before the asynchronous
        // request; nothing in this class dismisses it.
        progressDialog.setMessage(getString(R.string.login_send_verify_message));
        progressDialog.show();
        AccountApi.sendLoginVerifyCode(this, phoneInput.getEditView().getText().toString(),
                new SendCodeCallback(this));
    }

    /**
     * 打开输入验证码页面
     */
    private void openInputCode() {
        Intent intent = new Intent(this, InputVerificationCodeActivity.class);
        // intent_data carries the phone text; mode 1 marks the login flow, while RegisterActivity
        // passes 0 under the same key.
        intent.putExtra("intent_data", phoneInput.getEditView().getText().toString());
        intent.putExtra("InputVerificationCodeAcivity.verification_code", 1);
        startActivity(intent);
        // Finishing after starting the code page removes this page from the back stack, so Back
        // does not return here; RegisterActivity stays open instead.
        finish();
    }

}
