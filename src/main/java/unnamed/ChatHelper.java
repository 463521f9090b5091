package unnamed;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.norbenex.client.business.im.model.EMNotifierEvent;
import com.norbenex.client.business.im.model.HXNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 新版聊天界面(hyphenate)用的聊天助手: 会话和消息都在同一个聊天存储中,
 * 新消息事件由 ImManager2 转来, 消息附带的用户信息由 ImManager2 读出
 */
public class ChatHelper {

	public interface EventListener {
		void onEvent(EMNotifierEvent event);
	}

	private static final ChatHelper instance = new ChatHelper();

	private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
	private final ImManager2.ImEventListener bridge = new ImManager2.ImEventListener() {
		@Override
		public void onEvent(com.easemob.EMNotifierEvent event) {
			List<EMMessage> messages = new ArrayList<EMMessage>();
			Object data = event.getData();
			if (data instanceof com.easemob.chat.EMMessage) {
				addMessage(messages, (com.easemob.chat.EMMessage) data);
			} else if (data instanceof List) {
				for (Object item : (List) data) {
					if (item instanceof com.easemob.chat.EMMessage) {
						addMessage(messages, (com.easemob.chat.EMMessage) item);
					}
				}
			}
			EMNotifierEvent converted = new EMNotifierEvent(messages);
			for (EventListener listener : listeners) {
				listener.onEvent(converted);
			}
		}
	};

	private ChatHelper() {
	}

	/** 聊天助手在聊天SDK初始化后可用 */
	public static ChatHelper getInstance() {
		return ImManager2.getInstance() != null ? instance : null;
	}

	public HXNotifier getNotifier() {
		return ImManager2.getInstance().getNotifier();
	}

	public synchronized void registerEventListener(EventListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		ImManager2.getInstance().removeListener(bridge);
		ImManager2.getInstance().addListener(bridge);
	}

	public synchronized void unregisterEventListener(EventListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			ImManager2.getInstance().removeListener(bridge);
		}
	}

	public void loadAllConversations() {
		ImManager2.getInstance().loadLocalData();
	}

	public Map<String, com.hyphenate.chat.EMConversation> getAllConversations() {
		return EMClient.getInstance().chatManager().getAllConversations();
	}

	public String getUserExtField(EMMessage message) {
		com.easemob.chat.EMMessage m = toEaseMobMessage(message);
		return m == null ? null : ImManager2.getInstance().getUserExt(m);
	}

	public int getUserId(EMMessage message) {
		com.easemob.chat.EMMessage m = toEaseMobMessage(message);
		return m == null ? 0 : ImManager2.getInstance().getAppUserId(m);
	}

	public String getUserIcon(EMMessage message) {
		com.easemob.chat.EMMessage m = toEaseMobMessage(message);
		return m == null ? null : ImManager2.getInstance().getUserIcon(m);
	}

	public String getUserNick(EMMessage message) {
		com.easemob.chat.EMMessage m = toEaseMobMessage(message);
		return m == null ? null : ImManager2.getInstance().getNickname(m);
	}

	/** 新版消息对应的聊天存储中的消息 */
	public static com.easemob.chat.EMMessage toEaseMobMessage(EMMessage message) {
		if (message == null) {
			return null;
		}
		EMConversation conversation = EMChatManager.getInstance().getAllConversations().get(message.getUserName());
		if (conversation == null) {
			return null;
		}
		for (com.easemob.chat.EMMessage m : conversation.getAllMessages()) {
			if (m.getMsgId().equals(message.getMsgId())) {
				return m;
			}
		}
		return null;
	}

	/** 聊天存储中的消息对应的新版消息 */
	public static EMMessage toHyphenateMessage(com.easemob.chat.EMMessage message) {
		List<EMMessage> out = new ArrayList<EMMessage>();
		addMessage(out, message);
		return out.isEmpty() ? null : out.get(0);
	}

	private static void addMessage(List<EMMessage> out, com.easemob.chat.EMMessage message) {
		com.hyphenate.chat.EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations()
				.get(message.getUserName());
		if (conversation == null) {
			return;
		}
		for (EMMessage m : conversation.getAllMessages()) {
			if (m.getMsgId().equals(message.getMsgId())) {
				out.add(m);
			}
		}
	}
}
