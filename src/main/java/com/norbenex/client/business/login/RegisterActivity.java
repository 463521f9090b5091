/*
 * Starts registration by phone number. The register button validates the number, then a
 * confirmation dialog shows it, bound to a RegisterConfirmListener for this activity. The static
 * requestCode and openInputCode methods expose the private steps that request a registration code
 * through AccountApi with a RegisterCodeCallback. They then open InputVerificationCodeActivity in
 * registration mode. A terms link in the layout opens ProtocolActivity, and each step reads the
 * phone field afresh, so that field is the state the flow shares.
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
import com.norbenex.client.business.settings.ProtocolActivity;
import com.norbenex.client.customview.LabelEditTextByClear;

import unnamed.RegisterConfirmListener;
import unnamed.RegisterCodeCallback;
import unnamed.ConfirmDialog;
import unnamed.AccountApi;
import unnamed.CyclingTextUtils;
import unnamed.Logger;
import unnamed.Analytics;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    // 标题栏
    private TextView titleView;
    // 返回按钮
    private LinearLayout backButton;
    // 注册按钮
    private Button registerButton;
    // 电话输入框
    private LabelEditTextByClear phoneInput;

    /**
     * Static bridge into the private requestVerificationCode for code that holds this activity;
     * nothing inside the class calls that method directly.
     */
    public static void requestCode(RegisterActivity activity) {
        activity.requestVerificationCode();
    }

    /**
     * Static bridge to the private openInputCode, the last step of the flow.
     */
    public static void openInputCode(RegisterActivity activity) {
        activity.openInputCode();
    }

    public RegisterActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        Analytics.onEvent(this, "View_QT03");
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_id:
                finish();
                break;
            case R.id.btn_register:
                onRegisterClick();
                break;
            case R.id.account_register_permission_textView:// 注册协议
                Intent intent2 = new Intent(this, ProtocolActivity.class);
                // Started without finishing, so returning from the terms page leaves the typed
                // number in place.
                startActivity(intent2);
                break;
        }
    }

    /**
     * 页面初始化
     */
    private void initViews() {

        backButton = (LinearLayout) findViewById(R.id.back_btn_id);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_view_id);
        titleView.setText(getString(R.string.register));

        phoneInput = (LabelEditTextByClear) findViewById(R.id.rv_phoneno);
        phoneInput.getEditView().setInputType(InputType.TYPE_CLASS_PHONE);
        // The +86 label is display text only; it is not added to the number that is validated or
        // sent.
        phoneInput.getLabelView().setText("+86");
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);

        ((TextView) findViewById(R.id.account_register_permission_textView)).setOnClickListener(this);
    }

    /**
     * 注册按钮的点击事件
     */
    private void onRegisterClick() {
        // Validation order is empty field first, then mobile-number format, and the dialog appears
        // only when both pass; isEmpty takes the Editable directly here.
        if (TextUtils.isEmpty(phoneInput.getEditView().getText())) {
            showToast(getString(R.string.register_input_phone_tip));
        } else if (!CyclingTextUtils.isMobileNumber(phoneInput.getEditView().getText().toString())) {
            showToast(getString(R.string.login_mobile_error_tip));
        } else {
            showConfirmDialog();
        }
    }

    /**
     * 获取验证码确认对话框
     */
    private void showConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        String content = String.format(getString(R.string.send_verification_code_tip),
                phoneInput.getEditView().getText());
        confirmDialog.setMessage(content);
        confirmDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        confirmDialog.getContentView().setTextColor(getResources().getColor(R.color.color_333333));
        confirmDialog.setConfirmText(getString(R.string.ok_label));
        confirmDialog.getOkButton().setTextColor(getResources().getColor(R.color.color_08bb07));
        confirmDialog.setCancelText(getString(R.string.cancel_label));
        // Set-up matches the login page except for this listener; the dialog itself sends nothing,
        // and what follows confirmation is left to the listener.
        confirmDialog.setOnConfirmListener(new RegisterConfirmListener(this));
        confirmDialog.show();
    }

    /**
     * 请求验证码
     */
    private void requestVerificationCode() {
        Logger.info(tag, "下发验证码,phone:" + phoneInput.getEditView().getText().toString());
        progressDialog.setMessage(getString(R.string.login_send_verify_message));
        progressDialog.show();
        // Uses the registration endpoint of AccountApi; the progress dialog shown just before is
        // not dismissed anywhere in this class.
        AccountApi.sendRegisterVerifyCode(this, phoneInput.getEditView().getText().toString(),
                new RegisterCodeCallback(this));
    }

    /**
     * 打开输入验证码页面
     */
    private void openInputCode() {
        Intent intent = new Intent(this, InputVerificationCodeActivity.class);
        intent.putExtra("intent_data", phoneInput.getEditView().getText().toString());
        // Mode 0 marks registration, against 1 from the login page; the phone travels under
        // intent_data as in the other pages.
        intent.putExtra("InputVerificationCodeAcivity.verification_code", 0);
        // Unlike the login flow, this page is not finished, so Back from the code page returns
        // here with the number still filled in.
        startActivity(intent);
    }

}
