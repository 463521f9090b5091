/*
 * Opens the friend detail screen when a row of the friend list is tapped, passing the tapped
 * entry's user info as the "user" extra. It reads the adapter's shared context, and a null context
 * makes the tap do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.metadata.FriendInfo;

class FriendClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    final FriendInfo info;

    FriendClickListener(FriendListAdapter adapter, FriendInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (adapter.context != null) {
            Intent friendIntent = new Intent(adapter.context, FriendInfoActivity.class);
            friendIntent.putExtra("user", info.getUserInfo());
            adapter.context.startActivity(friendIntent);
        }
    }
}
