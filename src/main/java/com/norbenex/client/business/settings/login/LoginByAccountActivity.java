/*
 * Signs in with an account and password, keeping the login button disabled until both fields have
 * text and handing checked input to the shared UserManager. The result arrives as a LoginEvent in
 * onEventMainThread, which closes the progress dialog and then either finishes the screen on code
 * 0 or shows the message for the error code. The screen can also open registration for a result
 * that fills both fields, open password recovery, or call ShareHelper from the title-bar menu.
 */
package com.norbenex.client.business.settings.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.UserInfo;

import unnamed.AccountApi;
import unnamed.ActivityStack;
import unnamed.ErrorMessages;
import unnamed.LoginEvent;
import unnamed.LoginByAccountFirstFieldFocusListener;
import unnamed.LoginByAccountSecondFieldFocusListener;
import unnamed.Logger;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.UserManager;

/**************************************************************************************************
 * @description:
 *     账号登录界面
 *************************************************************************************************/
public class LoginByAccountActivity extends BaseActivity implements TextWatcher, View.OnClickListener
{
    private static final String TAG = LoginByAccountActivity.class.getSimpleName();

    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private ImageView accountBg;
    private ImageView passwordBg;
    private ImageButton toRegisterButton;
    private TextView forgetPasswordText;
    private LinearLayout backLayout, menuLayout;
    private TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Logger.debug(TAG, "onCreate");
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        setContentView(R.layout.activity_login_by_account);
        initViews();
    }
    @Override
    public void onDestroy()
    {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    /**********************************************************************************************
     * @description:
     *     初始化登录界面，对控件初始化并设置监听器
     *
     **********************************************************************************************/
    private void initViews()
    {
        toRegisterButton = (ImageButton)findViewById(R.id.btn_toregister);
        loginButton = (Button)findViewById(R.id.btn_login);
        backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
        menuLayout = (LinearLayout)findViewById(R.id.secondary_page_title_btn_menu);
        forgetPasswordText = (TextView)findViewById(R.id.btn_loginbyacc_forgetpwd);
        accountEdit = (EditText)findViewById(R.id.login_account);
        passwordEdit = (EditText)findViewById(R.id.login_password);
        accountBg = (ImageView)findViewById(R.id.login_account_bg);
        passwordBg = (ImageView)findViewById(R.id.login_password_bg);
        titleText = (TextView)findViewById(R.id.secondary_page_title_text);
        titleText.setText("账号登录");
        accountEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        toRegisterButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        // setOnClickListener above made the button clickable, so disabling it has to come
        // afterwards. Only afterTextChanged enables it again.
        loginButton.setClickable(false);
        // Each field gets its own focus listener built with this activity. getAccountBg and
        // getPasswordBg at the end expose the background images to code outside this class.
        accountEdit.setOnFocusChangeListener(new LoginByAccountFirstFieldFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new LoginByAccountSecondFieldFocusListener(this));
    }

    /**********************************************************************************************
     * @description:
     *     处理EditText文本发生变化时的响应
     *
     **********************************************************************************************/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
    /**********************************************************************************************
     * @description:
     *     根据账号和密码是否为空来设置登录按钮的是否可用。
     *
     **********************************************************************************************/
    @Override
    public void afterTextChanged(Editable s)
    {
        // Only emptiness is checked here; any non-empty pair enables the button, and the real
        // check happens in login.
        if (!StringUtils.isEmpty(accountEdit.getText().toString())
                && !StringUtils.isEmpty(passwordEdit.getText().toString()))
        {
            loginButton.setBackgroundResource(R.color.skin_color);
            loginButton.setClickable(true);
        }
        else
        {
            loginButton.setClickable(false);
            loginButton.setBackgroundResource(R.color.color_translucent);
        }
    }

    /**********************************************************************************************
     * @description:
     *     接收注册界面返回的数据
     *
     **********************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 100 is the request code goToRegister passes. The result code must also be 100, so any
        // other result from registration leaves the fields unchanged.
        if (requestCode == 100 && resultCode == 100)
        {
            String newAccount = data.getStringExtra("account");
            String newPassword = data.getStringExtra("password");
            accountEdit.setText(newAccount);
            // setText triggers afterTextChanged, so filling both fields also enables the login
            // button.
            passwordEdit.setText(newPassword);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_toregister:
                goToRegister();
                break;
            case R.id.btn_loginbyacc_forgetpwd:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.btn_login:
                login(accountEdit.getText().toString(), passwordEdit.getText().toString());
                break;
            case R.id.secondary_page_title_back:
                LoginByAccountActivity.this.finish();
                break;
            case R.id.secondary_page_title_btn_menu:
                // Passes this activity and the share_text1 string to ShareHelper's
                // shareScreenshot.
                ShareHelper.getInstance().shareScreenshot(LoginByAccountActivity.this,
                        getResources().getString(R.string.share_text1));
                break;
            default:
                break;
        }
    }

    /**********************************************************************************************
     * @description:
     *     使用账号和密码登录
     *
     **********************************************************************************************/
    private void login(String account, String password)
    {
        // AccountApi.checkPassword runs first. If it fails, only a toast is shown: no progress
        // dialog and no login attempt.
        if (!AccountApi.checkPassword(account, password))
        {
            Toast.makeText(this, "账号密码输入错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is shown before the login call; on the normal path onEventMainThread
        // dismisses it.
        showProgressDialog("正在登录...");

        // A fresh UserInfo carries only the account and password into UserManager.login.
        UserInfo loginUser = new UserInfo();
        loginUser.setAccount(account);
        loginUser.setPasswd(password);

        // 登录请求未发出时不会收到登录事件, 需要主动关闭进度框
        if (UserManager.peekInstance() != null && !UserManager.peekInstance().login(loginUser))
        {
            dismissProgressDialog();
            showToast("登录状态错误");
        }
    }

    /**********************************************************************************************
     * @description:
     *     登录事件的回调函数
     *
     **********************************************************************************************/
    public void onEventMainThread(LoginEvent event)
    {
        // The dialog is dismissed for every event, including a null or failed one.
        dismissProgressDialog();
        if (event != null)
        {
            // Code 0 counts as success and closes the screen. Any other code is turned into text
            // by ErrorMessages.getMessage, and the screen stays open for another try.
            if (event.getCode() == 0)
            {
                Logger.info(TAG, "loing sucess.");
                LoginByAccountActivity.this.finish();
            }
            else
            {
                Logger.info(TAG, "loing failed.");
                showToast(ErrorMessages.getMessage(event.getCode()));
            }
        }
    }

    /**********************************************************************************************
     * @description:
     *     去注册界面
     *
     **********************************************************************************************/
    private void goToRegister()
    {
        Intent intent = new Intent(this, RegisterActivity.class);
        // onActivityResult checks for this same request code, 100.
        startActivityForResult(intent, 100);
    }

    public static ImageView getAccountBg(LoginByAccountActivity activity)
    {
        return activity.accountBg;
    }

    public static ImageView getPasswordBg(LoginByAccountActivity activity)
    {
        return activity.passwordBg;
    }
}
