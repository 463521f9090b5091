package unnamed;

import cn.jpush.android.api.JPushInterface;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.metadata.UserInfo;

/**
 * 推送会话: 登录成功后把当前用户的id设为推送别名, 推送服务按别名把消息发给该用户
 */
public class SessionStore {

	private static SessionStore instance;

	public static synchronized SessionStore getInstance() {
		if (instance == null) {
			instance = new SessionStore();
		}
		return instance;
	}

	public void save(UserInfo user) {
		if (user == null || user.getId() == 0 || LeqiApplication.appContext == null) {
			return;
		}
		Logger.info("NorbenexPushManager", "set push alias " + user.getId());
		JPushInterface.setAlias(LeqiApplication.appContext, String.valueOf(user.getId()), new PushAliasCallback(this));
	}
}
