/*
 * Acts on the sign-up result code from the registration screen's third-party register callback.
 * Code 0 toasts success and starts login with the account. Any other code closes the progress
 * dialog if it is showing, deletes the user's icon file and toasts the failure with its code.
 */
package unnamed;

import android.widget.Toast;

import com.norbenex.client.business.settings.login.RegisterActivity;

public class RegisterSignUpResultRunnable implements Runnable {

    final RegisterActivity.ThirdPartyRegisterCallback outer;
    final int code;

    public RegisterSignUpResultRunnable(RegisterActivity.ThirdPartyRegisterCallback callback, int code) {
        this.outer = callback;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            Toast.makeText(outer.activity, "注册成功，正在登录...", Toast.LENGTH_SHORT).show();
            RegisterActivity.accessLoginWithAccount(outer.activity);
            return;
        } else {
            if (RegisterActivity.getProgressDialog(outer.activity).isShowing()) {
                RegisterActivity.getProgressDialog(outer.activity).dismiss();
            }
            FileUtils.deleteFile(RegisterActivity.getUserInfo(outer.activity).getIcon());
            // For example, code 4098 gives the toast text "注册失败:4098".
            Toast.makeText(outer.activity, (new StringBuilder())
                    .append("注册失败:").append(code).toString(), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
