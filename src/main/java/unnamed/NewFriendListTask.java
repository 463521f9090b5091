/*
 * Runnable that applies one page of new-friend results. It first clears the loading flag. On
 * result code 0 it advances the page, parses the payload against the screen's contact names and
 * gives the items to the adapter. It then marks the loader successful and lets the activity
 * request more if needed. hasMore ends false on every path.
 */
package unnamed;

import com.norbenex.client.business.friend.NewFriendActivity;
import com.norbenex.client.business.friend.metadata.FriendParse;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.RespMsg;

import java.util.List;

public class NewFriendListTask implements Runnable {

    final NewFriendActivity activity;
    final int resultCode;
    final RespMsg response;

    public NewFriendListTask(NewFriendActivity activity, int resultCode, RespMsg response) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.response = response;
    }

    @Override
    public void run() {
        NewFriendActivity.setLoading(activity, false);
        int code = resultCode;
        if (code == 0) {
            // parse items
            NewFriendActivity.setHasMore(activity, false);
            NewFriendActivity.incrementPage(activity);
            List<FriendInfo> items = FriendParse.parseNewFriend(response
                    .getStrData(), NewFriendActivity.getContactNames(activity));
            NewFriendActivity.getNewFriendAdapter(activity).setFriends(items, false);
            NewFriendActivity.getListLoader(activity).onSuccess();
            NewFriendActivity.requestMoreIfNeeded(activity);
        } else { // onResult请求失败
            // When no more pages can be loaded, a failure leaves the loader's state unchanged.
            if (NewFriendActivity.canLoadMore(activity)) {
                NewFriendActivity.getListLoader(activity).onError();
            }
        }
        NewFriendActivity.setHasMore(activity, false);
    }

}
