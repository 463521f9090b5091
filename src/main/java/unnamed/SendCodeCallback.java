package unnamed;

import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.login.FindPasswordActivity;
import com.norbenex.client.business.login.LoginByVerificationCodeActivity;

/**
 * 验证码下发结果：验证码登录页去输入验证码页，找回密码页开始倒计时
 */
public class SendCodeCallback implements AccountApi.Callback, Runnable {

    final BaseActivity activity;
    private int returnCode;

    public SendCodeCallback(LoginByVerificationCodeActivity activity) {
        this.activity = activity;
    }

    public SendCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int returnCode) {
        this.returnCode = returnCode;
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (activity instanceof FindPasswordActivity) {
            FindPasswordActivity findActivity = (FindPasswordActivity) activity;
            if (FindPasswordActivity.getProgressDialog(findActivity).isShowing()) {
                FindPasswordActivity.getProgressDialog(findActivity).dismiss();
            }
            if (returnCode == 0) {
                FindPasswordActivity.beginCountDown(findActivity);
            } else {
                FindPasswordActivity.showTip(findActivity, ErrorMessages.getMessage(returnCode));
            }
            return;
        }
        activity.dismissProgressDialog();
        if (returnCode == 0) {
            LoginByVerificationCodeActivity.openInputCode((LoginByVerificationCodeActivity) activity);
        } else {
            activity.showToast(ErrorMessages.getMessage(returnCode));
        }
    }
}
