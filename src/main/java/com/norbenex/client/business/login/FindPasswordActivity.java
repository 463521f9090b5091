/*
 * Runs a two-step password reset for a phone account. In step one, Get Code asks VerifyCodeService
 * to send a code and starts a countdown that locks the button, and Next asks the service to check
 * the entered code. In step two the new password is entered twice, checked locally and sent as a
 * "lostPasswd" request. Network answers come back through callback objects built with this
 * activity, and the public static accessors expose its private fields and methods to code outside
 * the class. The activity is the single TextWatcher that keeps all three buttons' enabled states
 * in step with the four inputs.
 */
package com.norbenex.client.business.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.LabelEditTextByClear;
import com.norbenex.client.metadata.AccountInfo;
import com.norbenex.client.metadata.LossPassword;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.Iterator;

import unnamed.Analytics;
import unnamed.DataHelperImpl;
import unnamed.CheckCodeCallback;
import unnamed.CodeCountDownTimer;
import unnamed.Logger;
import unnamed.RequestSender;
import unnamed.ResetResponseListener;
import unnamed.ResetResultTask;
import unnamed.ResponseCallback;
import unnamed.SendCodeCallback;
import unnamed.StringUtils;
import unnamed.TextFocusListener;
import unnamed.UpdateBackStateTask;
import unnamed.UserManager;
import unnamed.VerifyCodeService;

/**
 * 用户找回密码
 */

public class FindPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener{
    private static final String TAG = FindPasswordActivity.class.getSimpleName();
    private ProgressDialog progressDialog;
    private LinearLayout backButton,step1Layout,step2Layout,verifyLayout;
    private Button nextButton,completeButton;
    private LabelEditTextByClear phoneInput,codeInput,newPasswordInput,confirmPasswordInput;
    private TextView titleView,getCodeButton;

    private String phoneNumber;
    /**
     * True while the code countdown runs; while it is set, setGetCodeEnabled ignores every
     * request, so typing cannot re-enable Get Code early.
     */
    private boolean counting = false;
    private CountDownTimer countDownTimer;
    /**
     * Built when the activity is constructed and attached to each sender in resetPassword, so
     * reset responses reach ResetResponseListener.
     */
    ResponseCallback passwordCallback = new ResetResponseListener(this);

    public FindPasswordActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static LinearLayout getVerifyLayout(FindPasswordActivity activity) {
        return activity.verifyLayout;
    }

    public static void handleResetResponse(FindPasswordActivity activity, RespMsg msg) {
        activity.onResetResponse(msg);
    }

    public static void showTip(FindPasswordActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Returns the value it stored, so a caller can use it inline.
     */
    public static boolean setCounting(FindPasswordActivity activity, boolean counting) {
        activity.counting = counting;
        return counting;
    }

    public static LinearLayout getStep1Layout(FindPasswordActivity activity) {
        return activity.step1Layout;
    }

    public static void showHint(FindPasswordActivity activity, String message) {
        activity.showToast(message);
    }

    public static void updateGetCodeEnabled(FindPasswordActivity activity, boolean enable) {
        activity.setGetCodeEnabled(enable);
    }

    public static LinearLayout getStep2Layout(FindPasswordActivity activity) {
        return activity.step2Layout;
    }

    public static void toast(FindPasswordActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Named wrapper so code outside the class can reach the private updateBackState.
     */
    public static void postBackState(FindPasswordActivity activity, boolean isStepOne) {
        activity.updateBackState(isStepOne);
    }

    public static TextView getGetCodeButton(FindPasswordActivity activity) {
        return activity.getCodeButton;
    }

    public static void showNotice(FindPasswordActivity activity, String message) {
        activity.showToast(message);
    }

    public static ProgressDialog getProgressDialog(FindPasswordActivity activity) {
        return activity.progressDialog;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void beginCountDown(FindPasswordActivity activity) {
        activity.startCountDown();
    }

    public static LabelEditTextByClear getNewPasswordInput(FindPasswordActivity activity) {
        return activity.newPasswordInput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        Analytics.onEvent(this,"View_QT07");

        // One dialog serves every network step, and each step swaps in its own message before
        // showing it. The user cannot cancel it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.login_send_verify_tip));
        progressDialog.setCancelable(false);

        step1Layout = (LinearLayout)findViewById(R.id.findpwd_layout1);
        step2Layout = (LinearLayout)findViewById(R.id.findpwd_layout2);
        backButton = (LinearLayout)findViewById(R.id.back_btn_id);
        backButton.setOnClickListener(this);
        // titleView has to be found before the two init methods, since both set its text.
        titleView = (TextView)findViewById(R.id.title_view_id);

        // Null when nobody is logged in or no linked account of type 0 exists; in that case the
        // phone field stays empty.
        phoneNumber = getBoundPhone();
        initStepOneViews();
        initStepTwoViews();

        // This runs after both init methods because setText fires afterTextChanged, which reads
        // codeInput and both password inputs, so all four must already be assigned. A bound number
        // of 11 characters therefore enables Get Code right away.
        if(!TextUtils.isEmpty(phoneNumber)){
            phoneInput.getEditView().setText(phoneNumber);
            try{
                // Puts the cursor after the prefilled number.
                phoneInput.getEditView().setSelection(phoneNumber.length());
            } catch (Exception e){
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
        // Cancelling stops further ticks from reaching an activity that is being destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    private void initStepOneViews(){
        nextButton = (Button)findViewById(R.id.btn_findpwd_next);
        getCodeButton = (TextView)findViewById(R.id.btn_findpwd_get_identifying_code);
        phoneInput = (LabelEditTextByClear)findViewById(R.id.rv_findpwd_phoneno);
        phoneInput.getEditView().setInputType(InputType.TYPE_CLASS_PHONE);
        // The label is for display only; the number sent to the services is the edit field's text,
        // without it.
        phoneInput.getLabelView().setText("+86");
        phoneInput.setTextWatch(this);

        codeInput = (LabelEditTextByClear)findViewById(R.id.identifying_code_layout);
        codeInput.getEditView().setInputType((InputType.TYPE_CLASS_NUMBER));
        codeInput.getLabelView().setText(R.string.verification_code);
        codeInput.getEditView().setHint(R.string.verifycode);
        codeInput.setTextWatch(this);
        verifyLayout = (LinearLayout)findViewById(R.id.verify_layout_id);
        codeInput.setTextFocus(new TextFocusListener(this));

        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        // Both start disabled, and afterTextChanged enables them once the inputs qualify.
        nextButton.setEnabled(false);
        getCodeButton.setEnabled(false);
        titleView.setText(R.string.login_call_back_tip);
    }

    private void initStepTwoViews(){
        completeButton = (Button)findViewById(R.id.btn_findpwd_complete);
        newPasswordInput = (LabelEditTextByClear)findViewById(R.id.new_password_layout);
        newPasswordInput.getEditView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordInput.getLabelView().setText(R.string.new_password);
        newPasswordInput.getEditView().setHint(R.string.please_input_new_password);
        confirmPasswordInput = (LabelEditTextByClear)findViewById(R.id.confirm_password_layout);
        confirmPasswordInput.getEditView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordInput.getLabelView().setText(R.string.pwd_confirm_pwd_label);
        confirmPasswordInput.getEditView().setHint(R.string.pwd_reinput_pwd_label);
        completeButton.setOnClickListener(this);
        newPasswordInput.setTextWatch(this);
        confirmPasswordInput.setTextWatch(this);
        completeButton.setEnabled(false);
        titleView.setText(R.string.login_call_back_tip);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Get Code needs exactly 11 characters: a 10-character entry keeps it disabled, an 11th
        // enables it and a 12th disables it again. Next and Complete only need their two fields
        // non-empty; their content is checked later. Because all four inputs share this watcher,
        // every edit in any field re-evaluates all three buttons.
        setGetCodeEnabled(!StringUtils.isEmpty(phoneInput.getEditView().getText().toString()) && phoneInput.getEditView().getText().toString().length() == 11);
        if (!StringUtils.isEmpty(phoneInput.getEditView().getText().toString()) && !StringUtils.isEmpty(codeInput.getEditView().getText().toString())) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        if(!StringUtils.isEmpty(newPasswordInput.getEditView().getText().toString()) && !StringUtils.isEmpty(confirmPasswordInput.getEditView().getText().toString())){
            completeButton.setEnabled(true);
        } else {
            completeButton.setEnabled(false);
        }
    }

    private void setGetCodeEnabled(boolean enable){
        // Requests are dropped, not queued: a change made during the countdown is not applied when
        // it ends, and only the next call recomputes the state.
        if(!counting){
            if (enable) {
                getCodeButton.setEnabled(true);
            } else {
                getCodeButton.setEnabled(false);
            }
        }
    }

    private void updateBackState(boolean isStepOne){
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so callers on any thread can use this.
        runOnUiThread(new UpdateBackStateTask(this,isStepOne));
    }

    private void startCountDown(){
        // Created on first use and reused for every later countdown.
        if(countDownTimer == null){
            countDownTimer = new CodeCountDownTimer(this,
                    60000L, 100);
        }
        // The order matters: once counting is set below, setGetCodeEnabled would ignore this call
        // and leave the button enabled.
        setGetCodeEnabled(false);
        // Cancelling before start makes a timer that is already running restart from its full
        // duration.
        countDownTimer.cancel();
        countDownTimer.start();
        counting = true;
    }

    private String getBoundPhone() {
        String phone = null;
        // Only the first linked account with type 0 is used; any later ones are ignored.
        if (UserManager.peekInstance() != null && UserManager.peekInstance().isLoggedIn()) {
            Iterator<AccountInfo> iterator = UserManager.peekInstance().getRelationUsers().iterator();
            while (iterator.hasNext()) {
                AccountInfo account = iterator.next();
                if (account.getAccountType() == 0) {
                    phone = account.getAuthId();
                    break;
                }
            }
        }
        return phone;
    }

    private void sendVerifyCode(){
        Logger.info(TAG,"下发验证码,phone:" + phoneInput.getEditView().getText().toString());
        // The bound-number check applies only to a logged-in user. The entered number must equal
        // the id of the first linked type-0 account, and a user with no such account gets the bind
        // tip. Without a logged-in user, any number is sent.
        if(UserManager.peekInstance() != null && UserManager.peekInstance().isLoggedIn()) {
            boolean hasBound = false;
            String phone = "";
            Iterator<AccountInfo> iterator = UserManager.peekInstance().getRelationUsers().iterator();
            while (iterator.hasNext()) {
                AccountInfo account = iterator.next();
                if (account.getAccountType() == 0) {
                    phone = account.getAuthId();
                    hasBound = true;
                    break;
                }
            }

            // TextUtils.equals accepts null on either side, so a null id compares unequal instead
            // of throwing.
            if(!hasBound || !TextUtils.equals(phone,
                    phoneInput.getEditView().getText().toString())){
                showToast(getString(R.string.login_account_bind_tip));
                return;
            }
        }

        progressDialog.setMessage(getString(R.string.login_send_verify_message));
        progressDialog.show();
        // SendCodeCallback, bound to this activity, receives the result; this method only starts
        // the request.
        VerifyCodeService.sendCode(this, phoneInput.getEditView()
                .getText().toString(), new SendCodeCallback(this));
    }

    private void checkVerifyCode(){
        progressDialog.setMessage(getString(R.string.login_check_verify_tip));
        progressDialog.show();
        // Checks the code against the phone field's current text, not phoneNumber, so an edited
        // number is the one that gets verified.
        VerifyCodeService.checkCode(this,phoneInput.getEditView().getText().toString(),
                codeInput.getEditView().getText().toString(),new CheckCodeCallback(this));
    }

    private void validatePasswords(){
        String password1 = newPasswordInput.getEditView().getText().toString();
        String password2 = confirmPasswordInput.getEditView().getText().toString();
        // Both entries need at least 6 characters, so "abc12" (5) shows the format tip.
        // Equal-length mismatches such as "abcdef" and "abcdeg" pass this check and fail the next
        // one.
        if(TextUtils.isEmpty(password1) || password1.length() < 6 || TextUtils.isEmpty(password2)
                || password2.length() < 6){
            showToast(getString(R.string.login_password_except_tip));
            return;
        }
        if(!password1.equals(password2)){
            showToast(getString(R.string.login_password_no_same_tip));
            return;
        }
        resetPassword();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_findpwd_get_identifying_code: {
                sendVerifyCode();
                break;
            }
            case R.id.btn_findpwd_next: {
                checkVerifyCode();
                break;
            }
            case R.id.back_btn_id:{
                // In step one, back leaves the screen; otherwise it calls updateBackState with
                // false.
                if(step1Layout.getVisibility() == View.VISIBLE){
                    finish();
                    break;
                }
                updateBackState(false);
                break;
            }
            case R.id.btn_findpwd_complete: {
                validatePasswords();
                break;
            }
            default:
                break;
        }
    }

    private void resetPassword(){
        progressDialog.setMessage(getString(R.string.login_modify_password_tip));
        progressDialog.show();
        // A new sender is created for each request, and its responses go to passwordCallback.
        RequestSender sender = new DataHelperImpl();
        sender.setConnectionListener(passwordCallback);
        LossPassword loss = new LossPassword();
        // The account is whatever the phone field holds at this moment.
        loss.setAccount(phoneInput.getEditView().getText().toString());
        loss.setPasswd(newPasswordInput.getEditView().getText().toString());
        RqstMsg msg = new RqstMsg();
        msg.setRqstType("lostPasswd");
        msg.setTag(DataHelperImpl.nextRequestId());
        // The data field carries the LossPassword as produced by toServiceString.
        msg.setData(msg.toServiceString(loss));
        sender.send(msg);
    }

    private void onResetResponse(final RespMsg msg){
        // Result handling goes through runOnUiThread, so ResetResultTask runs on the UI thread
        // whichever thread delivers the response.
        runOnUiThread(new ResetResultTask(this,msg));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here, matching the title-bar back button.
        // Auto-repeat events from a held key and all other keys go to the default handling.
        // Returning true keeps the system from also finishing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if(step1Layout.getVisibility() == View.VISIBLE){
                finish();
            }else{
                updateBackState(false);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
