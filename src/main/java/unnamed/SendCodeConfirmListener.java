package unnamed;

import android.view.View;

import com.norbenex.client.business.login.LoginByVerificationCodeActivity;

/**
 * 验证码登录页：确认发送验证码
 */
public class SendCodeConfirmListener implements View.OnClickListener {

    final LoginByVerificationCodeActivity activity;

    public SendCodeConfirmListener(LoginByVerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginByVerificationCodeActivity.sendCode(activity);
    }
}
