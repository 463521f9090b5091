/*
 * Response callback that forwards every check-code reply to
 * FindPasswordActivity.dispatchCheckCodeResponse and returns 0 whatever the reply contains.
 */
package unnamed;

import com.norbenex.client.business.settings.login.FindPasswordActivity;
import com.norbenex.client.metadata.RespMsg;

public class FindPasswordCodeCallback implements ResponseCallback {

    final FindPasswordActivity activity;

    public FindPasswordCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg msg) {
        FindPasswordActivity.dispatchCheckCodeResponse(activity, msg);
        return 0;
    }
}
