/*
 * Response callback that hands each send-code reply to
 * FindPasswordActivity.dispatchSendCodeResponse and returns 0 regardless of the reply's content.
 */
package unnamed;

import com.norbenex.client.business.settings.login.FindPasswordActivity;
import com.norbenex.client.metadata.RespMsg;

public class FindPasswordResultCallback implements ResponseCallback {

    final FindPasswordActivity activity;

    public FindPasswordResultCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg msg) {
        FindPasswordActivity.dispatchSendCodeResponse(activity, msg);
        return 0;
    }
}
