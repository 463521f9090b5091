package unnamed;

import com.norbenex.client.business.login.SetPasswordActivity;

/**
 * 设置密码页：验证码下发结果，成功后开始倒计时
 */
public class SetPasswordCodeCallback implements AccountApi.Callback, Runnable {

    final SetPasswordActivity activity;
    private int returnCode;

    public SetPasswordCodeCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int returnCode) {
        this.returnCode = returnCode;
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        if (returnCode == 0) {
            SetPasswordActivity.startCountDown(activity);
        } else {
            activity.showToast(ErrorMessages.getMessage(returnCode));
        }
    }
}
