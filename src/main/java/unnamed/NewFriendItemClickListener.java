/*
 * Item click listener for the new-friend list. It opens FriendInfoActivity for the tapped row,
 * passing the row's UserInfo as "user" and its description as "invite_info".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.friend.NewFriendActivity;
import com.norbenex.client.metadata.FriendInfo;

public class NewFriendItemClickListener implements AdapterView.OnItemClickListener {

    final NewFriendActivity activity;

    public NewFriendItemClickListener(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter item at the clicked position is cast to FriendInfo, so the adapter must hold
        // FriendInfo items.
        FriendInfo friendInfo = (FriendInfo) NewFriendActivity.getNewFriendAdapter(activity).getItem(position);

        Intent intent = new Intent(activity, FriendInfoActivity.class);
        intent.putExtra("user", friendInfo.getUserInfo());
        intent.putExtra("invite_info", friendInfo.getDesc());
        activity.startActivity(intent);
    }

}
