/*
 * On the account login screen, sets the account field's frame background to edittext_bg_p when the
 * field gains focus and to edittext_bg_n when it loses focus. The view passed to the callback is
 * ignored; only the frame from getAccountBg changes.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.login.LoginByAccountActivity;

public class LoginByAccountFirstFieldFocusListener implements android.view.View.OnFocusChangeListener {

    final LoginByAccountActivity activity;

    public LoginByAccountFirstFieldFocusListener(LoginByAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasfocus) {
        if (hasfocus) {
            LoginByAccountActivity.getAccountBg(activity).setBackgroundResource(R.drawable.edittext_bg_p);
            return;
        } else {
            LoginByAccountActivity.getAccountBg(activity).setBackgroundResource(R.drawable.edittext_bg_n);
            return;
        }

    }
}
