/*
 * Response callback that passes each add-friend reply on the new-friend screen to
 * deliverAddFriendResponse and returns 0 without looking at the reply.
 */
package unnamed;

import com.norbenex.client.business.friend.NewFriendActivity;
import com.norbenex.client.metadata.RespMsg;

public class NewFriendResultCallback implements ResponseCallback {

    final NewFriendActivity activity;

    public NewFriendResultCallback(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg result) {
        NewFriendActivity.deliverAddFriendResponse(activity, result);
        return 0;
    }

}
