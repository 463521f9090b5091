/*
 * Applies the reply to a user-info update on the registration screen. On response code 0 it calls
 * accessDismissProgressDialog. On any other code it logs the code and shows its ErrorMessages text
 * through accessShowToast.
 */
package unnamed;

import com.norbenex.client.business.settings.login.RegisterActivity;
import com.norbenex.client.metadata.RespMsg;

public class RegisterUpdateResultRunnable implements Runnable {

    final RegisterActivity activity;
    final RespMsg msg;

    public RegisterUpdateResultRunnable(RegisterActivity activity, RespMsg msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        int code = msg.getRespCode();
        if (RegisterActivity.getProgressDialog(activity).isShowing()) {
            RegisterActivity.getWaitingDialog(activity).dismiss();
        }
        if (code == 0) {
            RegisterActivity.accessDismissProgressDialog(activity);
        } else {
            // The log line carries the raw code, for example "sync update userinfo failed.
            // code=5".
            Logger.error(RegisterActivity.getLogTag(activity), (new StringBuilder())
                    .append("sync update userinfo failed. code=").append(code).toString());
            RegisterActivity.accessShowToast(activity, ErrorMessages.getMessage(code));
        }
    }
}
