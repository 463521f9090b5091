/*
 * Handles the reply to a verification code check on the password-recovery screen. It closes the
 * progress dialog if shown, then moves to the next step on code 0; otherwise it logs the code and
 * shows the error text mapped from it.
 */
package unnamed;

import com.norbenex.client.business.settings.login.FindPasswordActivity;
import com.norbenex.client.metadata.RespMsg;

public class SyncCheckRunnable implements Runnable {
	final FindPasswordActivity activity;
	final RespMsg response;

	public SyncCheckRunnable(FindPasswordActivity activity, RespMsg response) {
		super();
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		int code = response.getRespCode();
		if (FindPasswordActivity.getProgressDialog(activity).isShowing()) {
			FindPasswordActivity.getProgressDialog(activity).dismiss();
		}
		if (code == 0) {
			FindPasswordActivity.showStep(activity, true);
		}
		else {
			// 处理验证码校验失败的情况
			Logger.debug(FindPasswordActivity.class.getSimpleName(), "sync check verificationcode failed. code=" + code);
			FindPasswordActivity.showMessage(activity, ErrorMessages.getMessage(code));
		}
	}
}
