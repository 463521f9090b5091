/*
 * On click, disconnects the IM manager and then attempts a logout. The progress dialog appears
 * only when logout returns true.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.settings.UserSettingsActivity;

public class UserSettingsLogoutClickListener implements View.OnClickListener {

	final UserSettingsActivity activity;
	public UserSettingsLogoutClickListener(final UserSettingsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
        ImManager2.getInstance().disconnect();
		if (UserManager.peekInstance().logout()) {
			activity.showProgressDialog("正在注销");
		}
	}
}
