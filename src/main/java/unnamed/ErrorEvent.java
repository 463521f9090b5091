package unnamed;

/**
 * 全局错误事件：请求应答的错误码（如 4100 用户未登录）和说明。
 */
public class ErrorEvent {
	private final int code;
	private final String message;

	public ErrorEvent(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}
}
