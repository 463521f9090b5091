/*
 * Runnable that applies a user-search reply to QueryUserActivity through its static helpers. The
 * progress indicator is hidden first, whatever the outcome. On response code 0 the result list is
 * parsed and the branch taken depends on its size; every other code shows the not-found message.
 */
package unnamed;

import com.norbenex.client.business.friend.QueryUserActivity;
import com.norbenex.client.business.friend.metadata.FriendParse;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.UserInfo;

import java.util.List;

public class QueryUserResultTask implements Runnable {
    final QueryUserActivity activity;
    final RespMsg msg;
    final int queryMode;
    final String keyword;

    public QueryUserResultTask(QueryUserActivity activity, RespMsg msg, int queryMode,
                                String keyword) {
        this.activity = activity;
        this.msg = msg;
        this.queryMode = queryMode;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        int respCode = msg.getRespCode();
        QueryUserActivity.hideProgress(activity);
        if (respCode == 0) {
            QueryUserActivity.setResultVisible(activity, false);
            List<FriendInfo> users = FriendParse.parseQueryUser(msg.getStrData());
            if (users == null || users.isEmpty()) { // 查无此人
                // With no matches, queryMode 0 shows not-found. Any other mode opens the
                // not-registered screen for the friend currently selected in the activity.
                if (queryMode == 0) {
                    QueryUserActivity.showUserNotExist(activity);
                } else {
                    QueryUserActivity.openUserNoRegister(activity, QueryUserActivity.getSelectedFriend(
                            activity));
                }
            } else if (users.size() == 1) { // 直接显示用户详情页面
                // A single match opens its detail page directly and leaves the adapter untouched.
                QueryUserActivity.openFriendInfo(activity, users.get(0));
            } else { // 查询到多个好友信息
                QueryUserActivity.getUserAdapter(activity).setSearchType(1);
                QueryUserActivity.getUserAdapter(activity).setKeyword(
                        keyword);
                // A blank entry goes in at index 0 because SearchResultAdapter draws position 0 as
                // a disabled header, titled as query results under searchType 1. For example, 3
                // matches give 4 rows. The parsed list must therefore be mutable.
                FriendInfo headerFriend = new FriendInfo();
                headerFriend.setUserInfo(new UserInfo());
                users.add(0, headerFriend);
                QueryUserActivity.getUserAdapter(activity).setFriends(users, true);
            }
        } else {
            QueryUserActivity.showUserNotExist(activity);
        }
    }
}
