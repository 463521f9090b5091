/*
 * Handles the verification-code reply in the find-password flow. It closes the progress dialog if
 * it is showing. On response code 0 it moves on through dispatchResetPasswordResult; otherwise it
 * logs the code and shows its ErrorMessages text.
 */
package unnamed;

import com.norbenex.client.business.settings.login.FindPasswordActivity;
import com.norbenex.client.metadata.RespMsg;

public class FindPasswordCodeResultRunnable implements Runnable {

    final FindPasswordActivity activity;
    final RespMsg msg;

    public FindPasswordCodeResultRunnable(FindPasswordActivity activity, RespMsg msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        int code = msg.getRespCode();
        // The dialog is closed before branching, so it goes away on both success and failure.
        if (FindPasswordActivity.getProgressDialog(activity).isShowing()) {
            FindPasswordActivity.getProgressDialog(activity).dismiss();
        }
        if (code == 0) {
            FindPasswordActivity.dispatchResetPasswordResult(activity);
        } else {
            Logger.error(FindPasswordActivity.class.getSimpleName(), (new StringBuilder())
                    .append("sync get verificationcode failed. code=").append(code).toString());
            FindPasswordActivity.showMessage(activity, ErrorMessages.getMessage(code));
        }
    }
}
