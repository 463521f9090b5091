/*
 * Item click handler for the praise user list: it takes the tapped user from the praise adapter by
 * position and opens that user's profile.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.metadata.UserInfo;

/**
 * show user profile view.
 */
public class UserItemClickListener implements AdapterView.OnItemClickListener {

	final SharingDetailActivity activity;

	public UserItemClickListener(SharingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The cast takes the adapter's item to be a UserInfo.
		UserInfo user = (UserInfo) SharingDetailActivity.getPraiseAdapter(activity).getItem(position);

		SharingDetailActivity.openUserProfile(activity, user);
	}
}
