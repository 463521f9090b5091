package unnamed;

import com.norbenex.client.business.chat.ChatHomeActivity;

import java.util.ArrayList;

/**
 * 聊天首页的会话列表数据
 */
public class ChatUserList extends ArrayList<String> {
	private static final long serialVersionUID = 1L;
	final ChatHomeActivity activity;

	public ChatUserList(ChatHomeActivity activity) {
		super();
		this.activity = activity;
	}
}
