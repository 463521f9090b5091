/*
 * Client listener that sees each response. Only when the code is 4100 and the user manager reports
 * a logged-in user does it post an ErrorEvent on the default EventBus; every other response passes
 * through with return value 0.
 */
package unnamed;

import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.metadata.RespMsg;

import de.greenrobot.event.EventBus;

public class GlobalErrorHandler implements ClientListener {

	final NorbenexActivity activity;

	public GlobalErrorHandler(NorbenexActivity activity) {
		this.activity = activity;
	}

	@Override
	public int onResponse(RespMsg respMsg) {
		// A null response is mapped to -1, so it can never match 4100.
		int respCode = respMsg == null ? -1 : respMsg.getRespCode();
		boolean userLogin = UserManager.peekInstance().isLoggedIn();
		if(respCode == 4100 && userLogin) {
			Logger.info("NorbenexActivity", "global error handled. user not login.");
			EventBus.getDefault().post(new ErrorEvent(respCode, "用户未登录"));
		}
		
		return 0;
	}

	
}
