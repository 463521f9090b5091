/*
 * Click listener that restarts contact loading on the new-friend screen: it sets hasMore to true
 * and resets the list loader before calling startLoadContacts.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.friend.NewFriendActivity;

public class NewFriendClickListener implements View.OnClickListener {

    final NewFriendActivity activity;

    public NewFriendClickListener(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewFriendActivity.setHasMore(activity, true);
        NewFriendActivity.getListLoader(activity).reset();
        NewFriendActivity.startLoadContacts(activity);
    }

}
