/*
 * Passes an invite reply to SendInviteActivity.onInviteResponse. It always returns 0, and the
 * ResponseCallback caller decides what that means.
 */
package unnamed;

import com.norbenex.client.business.friend.SendInviteActivity;
import com.norbenex.client.metadata.RespMsg;

public class SendInviteResponseHandler implements ResponseCallback {
    final SendInviteActivity activity;

    public SendInviteResponseHandler(SendInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg msg) {
        SendInviteActivity.onInviteResponse(activity, msg);
        return 0;
    }
}
