/*
 * Applies the server's reply to a password change on the find-password screen. It closes the
 * progress dialog if it is showing. On response code 0 it toasts success and finishes the
 * activity. On any other code it logs the code and shows the text ErrorMessages maps it to.
 */
package unnamed;

import android.widget.Toast;

import com.norbenex.client.business.settings.login.FindPasswordActivity;
import com.norbenex.client.metadata.RespMsg;

public class ChangePasswordRunnable implements Runnable {

    final FindPasswordActivity activity;
    final RespMsg msg;

    public ChangePasswordRunnable(FindPasswordActivity activity, RespMsg msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        int code = msg.getRespCode();
        if (FindPasswordActivity.getProgressDialog(activity).isShowing()) {
            FindPasswordActivity.getProgressDialog(activity).dismiss();
        }
        if (code == 0) {
            Toast.makeText(
                    activity,
                    "修改密码成功", Toast.LENGTH_SHORT).show();
            activity.finish();
            // Returning here keeps the failure logging and message below from running after a
            // success.
            return;
        }
        Logger.error(FindPasswordActivity.class.getSimpleName(), (new StringBuilder())
                .append("sync update user password failed. code=").append(code).toString());
        FindPasswordActivity.showMessage(activity, ErrorMessages.getMessage(code));
    }
}
