/*
 * Handles a pick in the user search results, and items without user info are ignored. With search
 * type 1 the friend's profile opens directly. Otherwise the item is remembered as selected and a
 * query of type 1 is sent for its account.
 */
package unnamed;

import com.norbenex.client.business.friend.QueryUserActivity;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;

public class QueryUserResultListener implements SearchResultAdapter.SearchResultListener {

    final QueryUserActivity activity;

    public QueryUserResultListener(QueryUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFriendSelected(FriendInfo item) {
        if ((item == null) || (item.getUserInfo() == null)) {
            return;
        }
        UserInfo joinUser = item.getUserInfo();
        // query user detail
        if (QueryUserActivity.getUserAdapter(activity).getSearchType() == 1) {
            QueryUserActivity.openFriendInfo(activity, item);
        } else {
            // An empty account leaves nothing to query, so the pick is dropped without remembering
            // the item.
            if (!StringUtils.isEmpty(joinUser.getAccount())) {
                QueryUserActivity.setSelectedFriend(activity, item);
                QueryUserActivity.requestQuery(activity, joinUser.getAccount(), 1);
            }
        }
    }

}
