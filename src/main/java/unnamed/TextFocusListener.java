package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.login.FindPasswordActivity;

/**
 * 找回密码页：验证码输入框获得/失去焦点时切换所在行的背景
 */
public class TextFocusListener implements View.OnFocusChangeListener {

    final FindPasswordActivity activity;

    public TextFocusListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (FindPasswordActivity.getVerifyLayout(activity) == null) {
            return;
        }
        if (hasFocus) {
            FindPasswordActivity.getVerifyLayout(activity).setBackgroundResource(R.drawable.edittext_bg_p);
        } else {
            FindPasswordActivity.getVerifyLayout(activity).setBackgroundResource(R.drawable.edittext_bg_n);
        }
    }
}
