package unnamed;

import com.norbenex.client.metadata.UserInfo;

/**
 * 登录结果事件：0 为成功，其他为错误码。
 */
public class LoginEvent {
	private final int code;

	public LoginEvent(UserInfo user) {
		this.code = 0;
	}

	public LoginEvent(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public int getResult() {
		return getCode();
	}

	public int getResultCode() {
		return getCode();
	}
}
