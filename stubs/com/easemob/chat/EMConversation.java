// Stand-in for the EaseMob chat SDK (com.easemob.chat): a conversation with one user or one group and its
// messages, kept in the process.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	public enum EMConversationType {
		Chat, GroupChat, ChatRoom
	}

	private final String userName;
	private final EMConversationType type;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private String extField;

	public EMConversation(String userName, EMConversationType type) {
		this.userName = userName;
		this.type = type;
	}

	/** the user name, or the group id of a group conversation */
	public String getUserName() {
		return userName;
	}

	public EMConversationType getType() {
		return type;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized void addMessage(EMMessage message) {
		messages.add(message);
	}

	/** removes the message with this id from the conversation */
	public synchronized void removeMessage(String msgId) {
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).getMsgId().equals(msgId)) {
				messages.remove(i);
				return;
			}
		}
	}

	public synchronized int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages) {
			if (message.isUnread()) {
				count++;
			}
		}
		return count;
	}

	public synchronized void resetUnreadMsgCount() {
		for (EMMessage message : messages) {
			message.setUnread(false);
		}
	}

	synchronized void clear() {
		messages.clear();
	}

	public String getExtField() {
		return extField;
	}

	public void setExtField(String extField) {
		this.extField = extField;
	}
}
