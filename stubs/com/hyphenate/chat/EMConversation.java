// Stand-in for the newer EaseMob chat SDK (com.hyphenate.chat): a conversation (a view of the com.easemob one).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	public enum EMConversationType {
		Chat, GroupChat, ChatRoom
	}

	private final com.easemob.chat.EMConversation conversation;

	EMConversation(com.easemob.chat.EMConversation conversation) {
		this.conversation = conversation;
	}

	public String getUserName() {
		return conversation.getUserName();
	}

	public EMConversationType getType() {
		return EMConversationType.valueOf(conversation.getType().name());
	}

	public List<EMMessage> getAllMessages() {
		List<EMMessage> messages = new ArrayList<EMMessage>();
		for (com.easemob.chat.EMMessage message : conversation.getAllMessages()) {
			messages.add(new EMMessage(message));
		}
		return messages;
	}

	public EMMessage getLastMessage() {
		com.easemob.chat.EMMessage message = conversation.getLastMessage();
		return message == null ? null : new EMMessage(message);
	}

	public int getUnreadMsgCount() {
		return conversation.getUnreadMsgCount();
	}

	public String getExtField() {
		return conversation.getExtField();
	}
}
