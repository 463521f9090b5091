/*
 * On the password login screen, the password frame from getPasswordBg gets edittext_bg_p while its
 * field has focus and edittext_bg_n once focus leaves. The view argument is ignored.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.login.LoginByPasswordActivity;

public class LoginByPasswordFocusListener implements android.view.View.OnFocusChangeListener {

    final LoginByPasswordActivity activity;

    public LoginByPasswordFocusListener(LoginByPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasfocus) {
        if (hasfocus) {
            LoginByPasswordActivity.getPasswordBg(activity).setBackgroundResource(R.drawable.edittext_bg_p);
        } else {
            LoginByPasswordActivity.getPasswordBg(activity).setBackgroundResource(R.drawable.edittext_bg_n);
        }
    }
}
