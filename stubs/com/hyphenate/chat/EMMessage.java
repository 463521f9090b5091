// Stand-in for the newer EaseMob chat SDK (com.hyphenate.chat): a chat message (a view of the com.easemob one).
package com.hyphenate.chat;

public class EMMessage {

	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	private final com.easemob.chat.EMMessage message;

	EMMessage(com.easemob.chat.EMMessage message) {
		this.message = message;
	}

	public String getMsgId() {
		return message.getMsgId();
	}

	public long getMsgTime() {
		return message.getMsgTime();
	}

	public ChatType getChatType() {
		return ChatType.valueOf(message.getChatType().name());
	}

	public Direct direct() {
		return Direct.valueOf(message.direct.name());
	}

	public Status status() {
		return Status.valueOf(message.status.name());
	}

	public boolean isUnread() {
		return message.isUnread();
	}

	public String getUserName() {
		return message.getUserName();
	}
}
