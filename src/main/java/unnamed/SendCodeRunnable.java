package unnamed;

import com.norbenex.client.business.login.InputVerificationCodeActivity;

/**
 * 输入验证码页：重新下发验证码的结果，成功后开始倒计时
 */
public class SendCodeRunnable implements Runnable {

    final InputVerificationCodeActivity.SendCodeCallback outer;
    final int returnCode;

    public SendCodeRunnable(InputVerificationCodeActivity.SendCodeCallback outer, int returnCode) {
        this.outer = outer;
        this.returnCode = returnCode;
    }

    @Override
    public void run() {
        outer.activity.dismissProgressDialog();
        if (returnCode == 0) {
            InputVerificationCodeActivity.startCountDown(outer.activity);
        } else {
            outer.activity.showToast(ErrorMessages.getMessage(returnCode));
        }
    }
}
