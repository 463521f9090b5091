package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.login.LoginByPasswordActivity;

/**
 * 密码输入框获得/失去焦点时切换输入框背景
 */
public class PasswordFocusListener implements View.OnFocusChangeListener {

    final LoginByPasswordActivity activity;

    public PasswordFocusListener(LoginByPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasfocus) {
        if (hasfocus) {
            LoginByPasswordActivity.getPasswordBackground(activity).setBackgroundResource(R.drawable.edittext_bg_p);
        } else {
            LoginByPasswordActivity.getPasswordBackground(activity).setBackgroundResource(R.drawable.edittext_bg_n);
        }
    }
}
