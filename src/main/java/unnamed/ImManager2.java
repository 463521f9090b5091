package unnamed;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.norbenex.client.business.im.model.HXNotifier;
import com.norbenex.client.business.im.model.HXSDKModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 环信聊天的基础封装：初始化、登录 / 断开、设置、通知、界面的消息监听器。
 * 启动时由 Application 调用 new ChatSdkHelper().init(context)。
 */
public abstract class ImManager2 {

	private static final String TAG = "ImManager2";

	/** 消息扩展属性：发送方的头像、昵称、应用内用户 id，聊天对象的信息（RobotUser 的 JSON） */
	public static final String ATTR_USER_ICON = "user_icon";
	public static final String ATTR_USER_NICK = "user_nick";
	public static final String ATTR_APP_USER_ID = "app_user_id";
	public static final String ATTR_USER_EXT = "user_ext";

	/**
	 * 界面接收新聊天消息的监听器
	 */
	public interface ImEventListener {
		void onEvent(EMNotifierEvent event);
	}

	private static ImManager2 instance;

	protected Context context;
	protected HXSDKModel model;
	protected HXNotifier notifier;
	protected List<ImEventListener> listeners = new CopyOnWriteArrayList<ImEventListener>();
	protected boolean isVideoCalling = false;
	protected boolean isVoiceCalling = false;
	private String username;
	private String password;

	public static ImManager2 getInstance() {
		return instance;
	}

	/**
	 * 初始化，Application 启动时调用一次
	 */
	public synchronized void init(Context context) {
		if (this.context != null) {
			return;
		}
		this.context = context.getApplicationContext();
		instance = this;
		onInit();
		onSetup();
	}

	protected void onInit() {
		model = createSdkModel();
		notifier = createNotifier();
		notifier.init(context, model);
		notifier.setNotificationInfoProvider(createInfoProvider());
	}

	protected void onSetup() {
		EMChatManager.getInstance().addConnectionListener(new ChatConnectionListener(this));
	}

	protected abstract HXSDKModel createSdkModel();

	public abstract HXNotifier createNotifier();

	protected abstract HXNotifier.HXNotificationInfoProvider createInfoProvider();

	protected abstract void onConnectionConflict();

	protected abstract void onAccountRemoved();

	protected void onConnected() {
		Logger.info(TAG, "chat connected: " + username);
	}

	protected void onConnectionError(int error) {
		Logger.warn(TAG, "chat disconnected, error " + error);
	}

	public HXSDKModel getSdkModel() {
		return model;
	}

	public HXNotifier getNotifier() {
		return notifier;
	}

	public void cancelNotification() {
		if (notifier != null) {
			notifier.reset();
		}
	}

	public void addListener(ImEventListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ImEventListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 登录应用账号所带的环信账号
	 */
	public void login(String username, String password) {
		this.username = username;
		this.password = password;
		login((EMCallBack) null);
	}

	public void login(EMCallBack callback) {
		EMChatManager.getInstance().login(username, password, new ForwardingCallBack(this, callback));
	}

	public void disconnect() {
		EMChatManager.getInstance().logout();
		cancelNotification();
	}

	/** 会话和群组都保存在进程中的聊天管理器里，没有另外要读入的本地数据 */
	public void loadLocalData() {
	}

	public int getUnreadCount() {
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}

	/** 群聊会话的图标，存在会话的 extField 中 */
	public void setGroupIcon(String groupId, String url) {
		EMChatManager.getInstance().getConversationByType(groupId, EMConversation.EMConversationType.GroupChat)
				.setExtField(url);
	}

	public String getUserIcon(EMMessage message) {
		return message.getStringAttribute(ATTR_USER_ICON, null);
	}

	public String getNickname(EMMessage message) {
		return message.getStringAttribute(ATTR_USER_NICK, null);
	}

	public int getAppUserId(EMMessage message) {
		return message.getIntAttribute(ATTR_APP_USER_ID, 0);
	}

	public String getUserExt(EMMessage message) {
		return message.getStringAttribute(ATTR_USER_EXT, null);
	}
}
