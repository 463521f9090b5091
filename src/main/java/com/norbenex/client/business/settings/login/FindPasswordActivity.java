/*
 * Recovers a password in two steps. Step one takes a phone number, requests a verification code
 * and checks it; step two takes a new password twice and submits it. Each server call builds an
 * RqstMsg with a request type, a fresh tag and the server_url address, shows the non-cancelable
 * progress dialog, and hands the message to a new DataHelperImpl whose listener is one of three
 * callback fields. Responses come back through the public static dispatch methods, which post
 * runnables to the UI thread. Every text change in any of the four fields recomputes all three
 * button states.
 */
package com.norbenex.client.business.settings.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.LossPassword;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.DataHelperImpl;
import unnamed.FindPasswordCodeCallback;
import unnamed.FindPasswordCodeResultRunnable;
import unnamed.FindPasswordFirstFieldFocusListener;
import unnamed.FindPasswordResultCallback;
import unnamed.FindPasswordSecondFieldFocusListener;
import unnamed.FindPasswordSendCodeRunnable;
import unnamed.FindPasswordThirdFieldFocusListener;
import unnamed.FindPasswordVisibilityRunnable;
import unnamed.FocusBackgroundListener;
import unnamed.Logger;
import unnamed.PasswordResponseHandler;
import unnamed.ChangePasswordRunnable;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.StringUtils;
import unnamed.SyncCheckRunnable;

/**************************************************************************************
 * @description:
 *     找回密码界面
 *
 **************************************************************************************/
public class FindPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener
{
    /**
     * 日志标识 TAG.
     */
    private static final String TAG = FindPasswordActivity.class.getSimpleName();
    
    /**
     * 用户输入的手机号.
     */
    private EditText phoneEdit;
    
    /**
     * 用户输入的验证码.
     */
    private EditText codeEdit;
    
    /**
     * 新密码
     */
    private EditText newPasswordEdit;
    
    /**
     * 确认
     */
    private EditText confirmPasswordEdit;
    
    /**
     * 下一步按钮
     */
    private Button nextButton;
    
    /**
     * 获取验证码按钮
     */
    private Button getCodeButton;
    
    /**
     * 完成按钮.
     */
    private Button completeButton;
    
    /**
     * 手机号编辑框背景.
     */
    private ImageView phoneBg;
    
    /**
     * 验证码编辑框背景.
     */
    private ImageView codeBg;
    
    /**
     * 新密码编辑框背景
     */
    private ImageView newPasswordBg;
    
    /**
     * 确认密码编辑框背景
     */
    private ImageView confirmPasswordBg;
    
    /**
     * 返回按钮.
     */
    private LinearLayout backLayout;
    
    /**
     * Which of these containers is visible decides whether back finishes the activity or calls
     * showStepTwo(false).
     */
    private LinearLayout step1Layout, step2Layout;
    
    private TextView titleText;
    
    private ProgressDialog progressDialog;
    
    /**
     * True while the code-request button is counting down. It is set only through the static
     * setCountingDown; while it is true, updateGetCodeButton leaves the button as it is.
     */
    private boolean countingDown = false;
    
    /**
     * Only stored and read through the static accessors below; no code in this class starts or
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Logger.debug(TAG, "onCreate");
        // Must come before setContentView; here it also comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        setContentView(R.layout.activity_find_password);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("发送验证码...");
        // Because the dialog is not cancelable, the back key cannot close it while a request is
        // pending; it stays until code dismisses it.
        progressDialog.setCancelable(false);
        
        step1Layout = (LinearLayout)findViewById(R.id.findpwd_layout1);
        step2Layout = (LinearLayout)findViewById(R.id.findpwd_layout2);
        backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
        backLayout.setOnClickListener(this);
        titleText = (TextView)findViewById(R.id.secondary_page_title_text);
        // Both steps are wired at startup, so all four edit fields use this activity as their
        // TextWatcher from the start, whichever step is showing.
        initStepOne();
        initStepTwo();
    }
    
    @Override
    public void onDestroy()
    {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }
    
    /**********************************************************************************************
     * @description:
     *     初始化UI
     *
     **********************************************************************************************/
    private void initStepOne()
    {
        // ////////////// 初始化按钮 ////////////////////
        nextButton = (Button)findViewById(R.id.btn_findpwd_next);
        getCodeButton = (Button)findViewById(R.id.btn_findpwd_get_identifying_code);
        phoneEdit = (EditText)findViewById(R.id.findpwd_phoneno);
        codeEdit = (EditText)findViewById(R.id.findpwd_identifying_code);
        phoneBg = (ImageView)findViewById(R.id.findpwd_phoneno_bg);
        codeBg = (ImageView)findViewById(R.id.findpwd_identifying_bg);
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the buttons are disabled only after their
        // listeners are attached. afterTextChanged makes them clickable again.
        nextButton.setClickable(false);
        getCodeButton.setClickable(false);
        titleText.setText("找回密码");
        phoneEdit.setOnFocusChangeListener(new FocusBackgroundListener(this));
        codeEdit.setOnFocusChangeListener(new FindPasswordFirstFieldFocusListener(this));
    }
    
    private void initStepTwo()
    {
        completeButton = (Button)findViewById(R.id.btn_findpwd_complete);
        newPasswordEdit = (EditText)findViewById(R.id.findpwd_newpassword);
        confirmPasswordEdit = (EditText)findViewById(R.id.findpwd_confirm_newpassword);
        newPasswordBg = (ImageView)findViewById(R.id.findpwd_newpassword_bg);
        confirmPasswordBg = (ImageView)findViewById(R.id.findpwd_confirm_newpassword_bg);
        newPasswordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);
        completeButton.setOnClickListener(this);
        // Same order as step one: attach the listener first, then turn clickability off until both
        // password fields have text.
        completeButton.setClickable(false);
        titleText.setText("找回密码");
        newPasswordEdit.setOnFocusChangeListener(new FindPasswordSecondFieldFocusListener(this));
        confirmPasswordEdit.setOnFocusChangeListener(new FindPasswordThirdFieldFocusListener(this));
    }
    
    /**********************************************************************************************
     * @description:
     *     处理输入框文字变化响应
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
     *     根据填写内容设置按钮的可用状态
     *
     **********************************************************************************************/
    @Override
    public void afterTextChanged(Editable s)
    {
        // Runs for a change in any of the four fields. The code button needs exactly 11
        // characters: a 10-character number leaves it disabled and typing an 11th enables it,
        // unless a countdown is running.
        updateGetCodeButton(!StringUtils.isEmpty(phoneEdit.getText().toString())
                && phoneEdit.getText().toString().length() == 11);
        
        // Next checks only that phone and code are non-empty, not the phone length.
        if (!StringUtils.isEmpty(phoneEdit.getText().toString())
                && !StringUtils.isEmpty(codeEdit.getText().toString()))
        {
            nextButton.setBackgroundResource(R.color.skin_color);
            nextButton.setClickable(true);
        }
        else
        {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.color.color_translucent);
        }
        
        // Complete checks only that both fields have text; length and equality are checked later
        // in submitNewPassword.
        if (!StringUtils.isEmpty(newPasswordEdit.getText().toString())
                && !StringUtils.isEmpty(confirmPasswordEdit.getText().toString()))
        {
            completeButton.setBackgroundResource(R.color.skin_color);
            completeButton.setClickable(true);
        }
        else
        {
            completeButton.setClickable(false);
            completeButton.setBackgroundResource(R.color.color_translucent);
        }
    }
    
    /**********************************************************************************************
     * @description:
     *     更新获取验证码按钮的可用状态
     *
     **********************************************************************************************/
    private void updateGetCodeButton(boolean enabled)
    {
        // 倒计时中不改变按钮状态
        if (!countingDown)
        {
            // Clickability and background change together, so the button's look always matches
            // whether taps do anything.
            if (enabled)
            {
                getCodeButton.setClickable(true);
                getCodeButton.setBackgroundResource(R.color.skin_color);
            }
            else
            {
                getCodeButton.setClickable(false);
                getCodeButton.setBackgroundResource(R.color.color_translucent);
            }
        }
    }
    
    /**********************************************************************************************
     * @description:
     *     显示Step
     *
     **********************************************************************************************/
    private void showStepTwo(boolean show)
    {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it to
        // the main thread otherwise, so these helpers can be called from network callbacks.
        runOnUiThread(new FindPasswordVisibilityRunnable(this, show));
    }
    
    private void showResetPasswordResult()
    {
        // 在UI线程运行
        runOnUiThread(new FindPasswordSendCodeRunnable(this));
    }
    
    /**********************************************************************************************
     * @description:
     *     发送验证码
     *
     **********************************************************************************************/
    private void requestVerifyCode()
    {
        // The phone number is read from the field at send time, not when the button was enabled.
        Logger.info(TAG, "下发验证码,phone:" + phoneEdit.getText().toString());
        progressDialog.setMessage("下发验证码...");
        progressDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        RqstMsg rqst = new RqstMsg();
        rqst.setRqstType("lostPasswdQueryVerifyCode");
        rqst.setTag(DataHelperImpl.nextRequestId());
        rqst.setDstAddress(getResources().getString(R.string.server_url));
        map.put("account", phoneEdit.getText().toString());
        // Each request gets a new sender. Its listener is the callback field, which field
        // initialization sets before onCreate runs.
        RequestSender sender = new DataHelperImpl();
        sender.setConnectionListener(sendCodeCallback);
        // The map is serialized by toServiceString before sending; for this request type the
        // account is its only entry.
        rqst.setData(rqst.toServiceString(map));
        sender.send(rqst);
    }
    
    /**
     * 用于处理下发验证码的响应
     */
    ResponseCallback sendCodeCallback = new FindPasswordResultCallback(this);
    
    /**********************************************************************************************
     * @description:
     *     处理发送验证码后的响应
     *
     **********************************************************************************************/
    private void showSendCodeResponse(RespMsg msg)
    {
        runOnUiThread(new FindPasswordCodeResultRunnable(this, msg));
    }
    
    /**********************************************************************************************
     * @description:
     *     验证验证码
     *
     **********************************************************************************************/
    private void checkVerifyCode()
    {
        progressDialog.setMessage("验证验证码...");
        progressDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        RqstMsg rqst = new RqstMsg();
        rqst.setRqstType("lostPasswdCheckVerifyCode");
        rqst.setTag(DataHelperImpl.nextRequestId());
        rqst.setDstAddress(getResources().getString(R.string.server_url));
        map.put("account", phoneEdit.getText().toString());
        // Sends the phone number and the typed code together. Apart from the Next button's
        // non-empty check, the code is not checked locally.
        map.put("verifyCode", codeEdit.getText().toString());
        RequestSender sender = new DataHelperImpl();
        sender.setConnectionListener(checkCodeCallback);
        rqst.setData(rqst.toServiceString(map));
        sender.send(rqst);
    }
    
    /**
     * 响应验证验证码的回调函数
     */
    ResponseCallback checkCodeCallback = new FindPasswordCodeCallback(this);
    
    /**********************************************************************************************
     * @description:
     *     处理验证验证码的响应
     *
     **********************************************************************************************/
    private void onCheckCodeResponse(RespMsg msg)
    {
        runOnUiThread(new SyncCheckRunnable(this, msg));
    }
    
    /**********************************************************************************************
     * @description:
     *     验证密码是否合法, 合法的话向服务器提交重置密码请求,不合法的话显示提示消息
     *
     **********************************************************************************************/
    private void submitNewPassword()
    {
        String password = newPasswordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();
        
        // Both entries must be at least 6 characters. For example, "abc12" (5 characters) shows
        // the length toast and stops before the match check.
        if (TextUtils.isEmpty(password) || password.length() < 6 || TextUtils.isEmpty(confirmPassword)
                || confirmPassword.length() < 6)
        {
            showToast("密码最少6位");
            return;
        }
        
        // The entries are compared only after both pass the length rule. "abc123" against "abc124"
        // shows the mismatch toast, and no request is sent.
        if (!password.equals(confirmPassword))
        {
            showToast("两次输入的密码不一致");
            return;
        }
        
        resetPassword();
    }
    
    /**********************************************************************************************
     * @description:
     *     响应点击事件
     *
     **********************************************************************************************/
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_findpwd_get_identifying_code:
                requestVerifyCode();
                break;
            case R.id.btn_findpwd_next:
                checkVerifyCode();
                break;
            case R.id.btn_findpwd_complete:
                submitNewPassword();
                break;
            case R.id.secondary_page_title_back:
                // The title-bar back and the hardware back key follow the same rule. With step one
                // showing, the activity finishes; otherwise showStepTwo(false) is called and the
                // activity stays.
                if (step1Layout.getVisibility() == View.VISIBLE)
                {
                    finish();
                }
                else
                {
                    showStepTwo(false);
                }
                break;
            default:
                break;
        }
    }
    
    ResponseCallback resetPasswordCallback = new PasswordResponseHandler(this);
    
    private void resetPassword()
    {
        progressDialog.setMessage("更新密码...");
        progressDialog.show();
        RequestSender sender = new DataHelperImpl();
        sender.setConnectionListener(resetPasswordCallback);
        // Unlike the other two requests, the payload is a LossPassword object holding the phone
        // number as account and the new password; the verification code is not sent with it.
        LossPassword lossPasswd = new LossPassword();
        lossPasswd.setAccount(phoneEdit.getText().toString());
        lossPasswd.setPasswd(newPasswordEdit.getText().toString());
        RqstMsg msg = new RqstMsg();
        msg.setRqstType("lostPasswd");
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(getResources().getString(R.string.server_url));
        msg.setData(msg.toServiceString(lossPasswd));
        sender.send(msg);
    }
    
    private void onResetPasswordResponse(RespMsg msg)
    {
        runOnUiThread(new ChangePasswordRunnable(this, msg));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first event of a held back key is handled here. Returning true keeps the
        // default back handling from also finishing the activity; repeated events fall through to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            if (step1Layout.getVisibility() == View.VISIBLE)
            {
                finish();
            }
            else
            {
                showStepTwo(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The static methods from here on let code outside this class read and change private fields
     * and call private methods; each takes the activity instance explicitly.
     */
    public static ProgressDialog getProgressDialog(FindPasswordActivity activity)
    {
        return activity.progressDialog;
    }
    
    public static ImageView getPhoneBg(FindPasswordActivity activity)
    {
        return activity.phoneBg;
    }
    
    public static ImageView getCodeBg(FindPasswordActivity activity)
    {
        return activity.codeBg;
    }
    
    public static ImageView getNewPasswordBg(FindPasswordActivity activity)
    {
        return activity.newPasswordBg;
    }
    
    public static ImageView getConfirmPasswordBg(FindPasswordActivity activity)
    {
        return activity.confirmPasswordBg;
    }
    
    public static LinearLayout getStep1Layout(FindPasswordActivity activity)
    {
        return activity.step1Layout;
    }
    
    public static LinearLayout getStep2Layout(FindPasswordActivity activity)
    {
        return activity.step2Layout;
    }
    
    public static Button getGetCodeButton(FindPasswordActivity activity)
    {
        return activity.getCodeButton;
    }
    
    public static CountDownTimer getCountDownTimer(FindPasswordActivity activity)
    {
        return activity.countDownTimer;
    }
    
    /**
     * Stores the timer and returns the value just stored; setCountingDown below works the same
     * way.
     */
    public static CountDownTimer setCountDownTimer(FindPasswordActivity activity, CountDownTimer timer)
    {
        activity.countDownTimer = timer;
        return activity.countDownTimer;
    }
    
    public static boolean setCountingDown(FindPasswordActivity activity, boolean countingDown)
    {
        activity.countingDown = countingDown;
        return activity.countingDown;
    }
    
    public static void updateGetCodeButton(FindPasswordActivity activity, boolean enabled)
    {
        activity.updateGetCodeButton(enabled);
    }
    
    public static void showStep(FindPasswordActivity activity, boolean show)
    {
        activity.showStepTwo(show);
    }
    
    public static void dispatchResetPasswordResult(FindPasswordActivity activity)
    {
        activity.showResetPasswordResult();
    }
    
    /**
     * The dispatch methods only forward to private methods, which move the work to the UI thread
     * through runOnUiThread.
     */
    public static void dispatchSendCodeResponse(FindPasswordActivity activity, RespMsg msg)
    {
        activity.showSendCodeResponse(msg);
    }
    
    public static void dispatchCheckCodeResponse(FindPasswordActivity activity, RespMsg msg)
    {
        activity.onCheckCodeResponse(msg);
    }
    
    public static void dispatchResetPasswordResponse(FindPasswordActivity activity, RespMsg msg)
    {
        activity.onResetPasswordResponse(msg);
    }
    
    public static void showMessage(FindPasswordActivity activity, String message)
    {
        activity.showToast(message);
    }
}
