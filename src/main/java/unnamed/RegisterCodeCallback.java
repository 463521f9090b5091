package unnamed;

import com.norbenex.client.business.login.RegisterActivity;

/**
 * 注册页：验证码下发结果，成功后去输入验证码页
 */
public class RegisterCodeCallback implements AccountApi.Callback, Runnable {

    final RegisterActivity activity;
    private int returnCode;

    public RegisterCodeCallback(RegisterActivity activity) {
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
            RegisterActivity.openInputCode(activity);
        } else {
            activity.showToast(ErrorMessages.getMessage(returnCode));
        }
    }
}
