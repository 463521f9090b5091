/*
 * Shows focus on the find-password screen's confirm-password frame: the view from
 * getConfirmPasswordBg gets edittext_bg_p while its field has focus and edittext_bg_n otherwise.
 * The drawable is set again on each focus change, and the view argument is not touched.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.login.FindPasswordActivity;

public class FindPasswordThirdFieldFocusListener implements android.view.View.OnFocusChangeListener {
    final FindPasswordActivity activity;

    public FindPasswordThirdFieldFocusListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasfocus) {
        if (hasfocus) {
            FindPasswordActivity.getConfirmPasswordBg(activity).setBackgroundResource(R.drawable.edittext_bg_p);
        } else {
            FindPasswordActivity.getConfirmPasswordBg(activity).setBackgroundResource(R.drawable.edittext_bg_n);
        }
    }
}
