/*
 * Menu listener for the profile screen that dispatches on the selected item's id. Id 1 opens the
 * remark editor, id 3 goes to callConfirmDeleteFriend, and any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.friend.FriendInfoActivity;

public class FriendMenuListener implements OnMenuItemSelectedListener {

    final FriendInfoActivity activity;

    public FriendMenuListener(FriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View panel, MenuItem menu, int index) {
        switch (menu.getItemId()) {
        case 1:
            // modify remark
            FriendInfoActivity.callOpenRemarkEditor(activity);
            break;
        case 3:
            FriendInfoActivity.callConfirmDeleteFriend(activity);
            break;
        default:
            break;
        }
    }
}
