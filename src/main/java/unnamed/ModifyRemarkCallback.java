/*
 * Response callback that hands every remark-change reply to ModifyRemarkActivity.deliverResponse
 * and returns 0, leaving every check of the reply to that activity.
 */
package unnamed;

import com.norbenex.client.business.friend.ModifyRemarkActivity;
import com.norbenex.client.metadata.RespMsg;

public class ModifyRemarkCallback implements ResponseCallback {

    final ModifyRemarkActivity activity;

    public ModifyRemarkCallback(ModifyRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg result) {
        ModifyRemarkActivity.deliverResponse(activity, result);
        return 0;
    }

}
