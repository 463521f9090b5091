/*
 * Swaps the background of the view returned by FindPasswordActivity.getPhoneBg between a pressed
 * and a normal drawable as the watched view gains or loses focus; that view is fetched anew on
 * each change.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.login.FindPasswordActivity;

public class FocusBackgroundListener implements View.OnFocusChangeListener {

	final FindPasswordActivity activity;

	public FocusBackgroundListener(FindPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			FindPasswordActivity.getPhoneBg(activity).setBackgroundResource(R.drawable.edittext_bg_p);
		}
		else {
			FindPasswordActivity.getPhoneBg(activity).setBackgroundResource(R.drawable.edittext_bg_n);
		}
	}
}
