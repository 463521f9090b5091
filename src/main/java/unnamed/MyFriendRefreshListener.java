/*
 * Pull-to-refresh listener for the friend list: when UserManager.startFriendSync returns false, it
 * loads friends through the activity instead. Load-more does nothing.
 */
package unnamed;

import com.norbenex.client.business.friend.MainMyFriendActivity;
import com.norbenex.client.customview.listview.XListView;

public class MyFriendRefreshListener implements XListView.OnXListViewListener {

    final MainMyFriendActivity activity;

    public MyFriendRefreshListener(MainMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A UserManager instance must exist when a refresh fires.
        boolean needLoad = !UserManager.peekInstance().startFriendSync();
        if (needLoad) {
            MainMyFriendActivity.callLoadFriends(activity);
        }
    }

    @Override
    public void onLoadMore() {
    }

}
