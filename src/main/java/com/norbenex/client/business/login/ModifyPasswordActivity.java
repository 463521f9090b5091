/*
 * Lets a signed-in user change their password. The old and new values are read from two masked
 * fields, checked, and sent through AccountApi.modifyPassword with a ModifyPasswordCallback bound
 * to this activity. A link opens FindPasswordActivity for result with request code 100, and any
 * return from that page closes this one as well. The phone used in the password check comes from
 * UserManager's current user, so the page relies on a user being present.
 */
package com.norbenex.client.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.LabelEditTextByClear;

import unnamed.ModifyPasswordCallback;
import unnamed.AccountApi;
import unnamed.UserManager;
import unnamed.Analytics;

/**
 * 修改密码页面
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    // 标题栏
    private TextView titleView;
    // 返回按钮
    private LinearLayout backButton;
    // 旧密码输入框
    private LabelEditTextByClear oldPasswordInput;
    // 新密码输入框
    private LabelEditTextByClear newPasswordInput;
    // 忘记密码
    private View forgetPasswordView;
    // 提交按钮
    private Button submitButton;

    public ModifyPasswordActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // The analytics event is logged on every onCreate, including when the activity is
        // recreated after a configuration change.
        Analytics.onEvent(this, "View_WD04");
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_id:
                finish();
                break;
            case R.id.tv_forget_password:
                openForgetPassword();
                break;
            case R.id.btn_submit:
                submitPasswordChange();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used by openForgetPassword; the result code and data are not
        // looked at, so a cancelled return closes this page too.
        if (100 == requestCode) {
            finish();
        }
    }

    private void initViews() {
        backButton = (LinearLayout) findViewById(R.id.back_btn_id);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_view_id);
        titleView.setText(getString(R.string.modify_password));

        oldPasswordInput = (LabelEditTextByClear) findViewById(R.id.old_password_layout);
        oldPasswordInput.getLabelView().setText(R.string.old_password);
        oldPasswordInput.getEditView().setHint(R.string.please_input_old_password);
        // Text class plus the password variation masks the typed characters.
        oldPasswordInput.getEditView().setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        newPasswordInput = (LabelEditTextByClear) findViewById(R.id.new_password_layout);
        newPasswordInput.getLabelView().setText(R.string.new_password);
        newPasswordInput.getEditView().setHint(R.string.please_input_new_password);
        newPasswordInput.getEditView().setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        forgetPasswordView = findViewById(R.id.tv_forget_password);
        submitButton = (Button) findViewById(R.id.btn_submit);

        forgetPasswordView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 打开忘记密码页面
     */
    private void openForgetPassword() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        // Started for result so that onActivityResult can close this page when the user comes
        // back.
        startActivityForResult(intent, 100);
    }

    /**
     * 提交修改密码的事件
     */
    private void submitPasswordChange() {
        String oldPassword = oldPasswordInput.getEditView().getText().toString();
        String newPassword = newPasswordInput.getEditView().getText().toString();
        // Checks run in order and stop at the first failure, with one toast each: old empty, new
        // empty, then new rejected by checkPassword.
        if (TextUtils.isEmpty(oldPassword)) {
            showToast(getString(R.string.please_input_old_password));
        } else if (TextUtils.isEmpty(newPassword)) {
            showToast(getString(R.string.please_input_new_password));
        } else {
            String phone = UserManager.getInstance().getCurrentUser().getAccount();
            // Only the new password goes through checkPassword, paired with the account; the old
            // one only has to be non-empty here.
            if (!AccountApi.checkPassword(phone, newPassword)) {
                showToast(getString(R.string.login_password_except_tip));
            } else {
                // The loading indicator is shown before the asynchronous call, and nothing in this
                // class hides it.
                showLoading(getString(R.string.committing_tip));
                AccountApi.modifyPassword(this, oldPassword, newPassword,
                        new ModifyPasswordCallback(this));
            }
        }
    }

}
