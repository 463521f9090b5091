package unnamed;

import com.norbenex.client.business.login.InputVerificationCodeActivity;

/**
 * 输入验证码页：注册验证码校验结果，通过后去完善资料
 */
public class CheckVerifyCodeCallback implements AccountApi.Callback, Runnable {

    final InputVerificationCodeActivity activity;
    private int returnCode;

    public CheckVerifyCodeCallback(InputVerificationCodeActivity activity) {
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
            InputVerificationCodeActivity.goToSupplyRegister(activity);
        } else {
            activity.showToast(ErrorMessages.getMessage(returnCode));
        }
    }
}
