package unnamed;

import com.norbenex.client.business.login.FindPasswordActivity;
import com.norbenex.client.metadata.RespMsg;

/**
 * 找回密码页：重置密码(lostPasswd)的应答
 */
public class ResetResponseListener implements ResponseCallback {

    final FindPasswordActivity activity;

    public ResetResponseListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg msg) {
        FindPasswordActivity.handleResetResponse(activity, msg);
        return 0;
    }
}
