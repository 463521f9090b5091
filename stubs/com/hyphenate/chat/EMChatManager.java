// Stand-in for the newer EaseMob chat SDK (com.hyphenate.chat): the conversations, kept in the process by
// the com.easemob.chat.EMChatManager stand-in.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

	EMChatManager() {
	}

	public Map<String, EMConversation> getAllConversations() {
		Map<String, com.easemob.chat.EMConversation> all = com.easemob.chat.EMChatManager.getInstance()
				.getAllConversations();
		Map<String, EMConversation> result = new HashMap<String, EMConversation>();
		synchronized (all) {
			for (Map.Entry<String, com.easemob.chat.EMConversation> entry : all.entrySet()) {
				result.put(entry.getKey(), new EMConversation(entry.getValue()));
			}
		}
		return result;
	}

	/** deletes the conversation; its messages are only kept with it, so they go too */
	public boolean deleteConversation(String userName, boolean deleteMessages) {
		return com.easemob.chat.EMChatManager.getInstance().deleteConversation(userName);
	}
}
