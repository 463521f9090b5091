package unnamed;

import android.view.View;

import com.norbenex.client.business.login.RegisterActivity;

/**
 * 注册页：确认发送验证码
 */
public class RegisterConfirmListener implements View.OnClickListener {

    final RegisterActivity activity;

    public RegisterConfirmListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.requestCode(activity);
    }
}
