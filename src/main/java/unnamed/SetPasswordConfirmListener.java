package unnamed;

import android.view.View;

import com.norbenex.client.business.login.SetPasswordActivity;

/**
 * 设置密码页：确认发送验证码
 */
public class SetPasswordConfirmListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    public SetPasswordConfirmListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SetPasswordActivity.sendCode(activity);
    }
}
