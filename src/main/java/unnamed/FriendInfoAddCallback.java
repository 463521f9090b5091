/*
 * Response callback that forwards each add-friend reply to the profile screen's
 * callOnAddFriendResponse and always returns 0, whatever the reply contains.
 */
package unnamed;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.metadata.RespMsg;

public class FriendInfoAddCallback implements ResponseCallback {

    final FriendInfoActivity activity;

    public FriendInfoAddCallback(FriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg result) {
        FriendInfoActivity.callOnAddFriendResponse(activity, result);
        return 0;
    }

}
