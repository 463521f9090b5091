/*
 * Response callback that passes each reply to the registration activity through
 * accessHandleResponse and always returns 0 to its caller.
 */
package unnamed;

import com.norbenex.client.business.settings.login.RegisterActivity;
import com.norbenex.client.metadata.RespMsg;

public class RegisterResultCallback implements ResponseCallback {

    final RegisterActivity activity;

    public RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg msg) {
        RegisterActivity.accessHandleResponse(activity, msg);
        return 0;
    }
}
