/*
 * Action listener for rows of the new-friend list. onAddFriend opens SendInviteActivity with the
 * invited FriendInfo under "invite_user". onAcceptRequest passes the row position to
 * requestAddFriend.
 */
package unnamed;

import android.content.Intent;

import com.norbenex.client.business.friend.NewFriendActivity;
import com.norbenex.client.business.friend.SendInviteActivity;
import com.norbenex.client.metadata.FriendInfo;

public class NewFriendInviteListener implements NewFriendAdapter.NewFriendActionListener {

    final NewFriendActivity activity;

    public NewFriendInviteListener(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddFriend(FriendInfo invite) {
        Intent intent = new Intent(activity, SendInviteActivity.class);
        // The requesting user's nickname is added under "request_user_nick" only when a current
        // user exists; otherwise that extra is left out.
        if (NewFriendActivity.getCurrentUser(activity) != null) {
            intent.putExtra("request_user_nick", NewFriendActivity.getCurrentUser(activity).getNickName());
        }
        intent.putExtra("invite_user", invite);
        activity.startActivity(intent);
    }

    @Override
    public void onAcceptRequest(int position) {
        NewFriendActivity.requestAddFriend(activity, position);
    }

}
