/*
 * Click handler that opens the profile screen for the user returned by getPostUser on the detail
 * activity.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class EditToggleClickListener implements View.OnClickListener {

	final SharingDetailActivity activity;

	public EditToggleClickListener(SharingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SharingDetailActivity.openUserProfile(activity, SharingDetailActivity.getPostUser(activity));
	}
}
