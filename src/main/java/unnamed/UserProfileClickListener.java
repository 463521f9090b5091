/*
 * Opens FriendInfoActivity for a given user when the view is tapped, passing the UserInfo under
 * the "user" extra. It starts the activity from the MemberDetailAdapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.metadata.UserInfo;

class UserProfileClickListener implements View.OnClickListener
	{
		final MemberDetailAdapter owner;
		
		final UserInfo user;
		
		UserProfileClickListener(MemberDetailAdapter _owner, UserInfo _user)
		{
			owner= _owner;
			user= _user;
		}

		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(owner.context, FriendInfoActivity.class);
			intent.putExtra("user", user);
			owner.context.startActivity(intent);
		}
	}
