package unnamed;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.metadata.UserInfo;

/**
 * 提供当前登录用户的信息；没有登录用户时 getInstance() 返回 null。
 */
public class UserInfoProvider {

	private static final UserInfoProvider instance = new UserInfoProvider();

	private UserInfoProvider() {
	}

	public static UserInfoProvider getInstance() {
		return getCurrentUser() != null ? instance : null;
	}

	private static UserInfo getCurrentUser() {
		UserManager manager = UserManager.peekInstance();
		return manager == null ? null : manager.getCurrentUser();
	}

	public UserInfo getUserInfo() {
		return getCurrentUser();
	}

	public long getUserId() {
		UserInfo user = getCurrentUser();
		return user == null ? -1L : user.getId();
	}

	/**
	 * 调试版本不上传日志（与 CrashHandler 不上报错误一致）。
	 */
	public boolean isUploadDisabled() {
		return LeqiApplication.getInstance() != null && LeqiApplication.getInstance().debug;
	}
}
