/*
 * Click listener for the profile screen: any click on its view sends the delete-friend request
 * through the activity.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.friend.FriendInfoActivity;

public class FriendInfoClickListener implements View.OnClickListener {

    final FriendInfoActivity activity;

    public FriendInfoClickListener(FriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FriendInfoActivity.callSendDeleteFriendRequest(activity);
    }

}
