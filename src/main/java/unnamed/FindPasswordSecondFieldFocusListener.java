/*
 * Shows focus on the find-password screen's new-password frame: the view from getNewPasswordBg
 * gets edittext_bg_p when the field gains focus and edittext_bg_n when it loses focus. The view
 * argument is ignored.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.login.FindPasswordActivity;

public class FindPasswordSecondFieldFocusListener implements android.view.View.OnFocusChangeListener {
    final FindPasswordActivity activity;

    public FindPasswordSecondFieldFocusListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasfocus) {
        if (hasfocus) {
            FindPasswordActivity.getNewPasswordBg(activity).setBackgroundResource(R.drawable.edittext_bg_p);
        } else {
            FindPasswordActivity.getNewPasswordBg(activity).setBackgroundResource(R.drawable.edittext_bg_n);
        }
    }
}
