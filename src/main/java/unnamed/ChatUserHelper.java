package unnamed;

import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;

/**
 * 聊天消息发送者的显示名: 消息附带的昵称, 没有时用聊天账号
 */
public class ChatUserHelper {
	private static final ChatUserHelper instance = new ChatUserHelper();

	public static ChatUserHelper getInstance() {
		return instance;
	}

	public String getDisplayName(EMMessage message) {
		String nick = ChatHelper.getInstance() != null ? ChatHelper.getInstance().getUserNick(message) : null;
		return TextUtils.isEmpty(nick) ? message.getUserName() : nick;
	}
}
