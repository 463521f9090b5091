/*
 * Forwards the reset-password server reply to the password-recovery activity's static dispatcher,
 * always returning 0 to the caller.
 */
package unnamed;

import com.norbenex.client.business.settings.login.FindPasswordActivity;
import com.norbenex.client.metadata.RespMsg;

public class PasswordResponseHandler implements ResponseCallback {
	final FindPasswordActivity activity;

	public PasswordResponseHandler(FindPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int onResponse(RespMsg response) {
		FindPasswordActivity.dispatchResetPasswordResponse(activity, response);
		return 0;
	}
}
