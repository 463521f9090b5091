/*
 * Response callback that forwards every reply to the profile screen's delete-friend response
 * handler and returns 0 without inspecting the reply itself.
 */
package unnamed;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.metadata.RespMsg;

public class FriendInfoRequestCallback implements ResponseCallback {

    final FriendInfoActivity activity;

    public FriendInfoRequestCallback(FriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg result) {
        FriendInfoActivity.callOnDeleteFriendResponse(activity, result);
        return 0;
    }

}
