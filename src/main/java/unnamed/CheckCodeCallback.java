package unnamed;

import com.norbenex.client.business.login.FindPasswordActivity;

/**
 * 找回密码页：验证码校验结果，通过后进入设置新密码
 */
public class CheckCodeCallback implements AccountApi.Callback, Runnable {

    final FindPasswordActivity activity;
    private int returnCode;

    public CheckCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int returnCode) {
        this.returnCode = returnCode;
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (FindPasswordActivity.getProgressDialog(activity).isShowing()) {
            FindPasswordActivity.getProgressDialog(activity).dismiss();
        }
        if (returnCode == 0) {
            FindPasswordActivity.postBackState(activity, true);
        } else {
            Logger.debug(FindPasswordActivity.getLogTag(), "check verificationcode failed. code=" + returnCode);
            FindPasswordActivity.showHint(activity, ErrorMessages.getMessage(returnCode));
        }
    }
}
