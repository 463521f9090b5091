/*
 * Response callback that passes each new-friend query reply to
 * NewFriendActivity.deliverQueryResponse and returns 0 without looking at the reply.
 */
package unnamed;

import com.norbenex.client.business.friend.NewFriendActivity;
import com.norbenex.client.metadata.RespMsg;

public class NewFriendLoadCallback implements ResponseCallback {

    final NewFriendActivity activity;

    public NewFriendLoadCallback(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg result) {
        NewFriendActivity.deliverQueryResponse(activity, result);
        return 0;
    }

}
