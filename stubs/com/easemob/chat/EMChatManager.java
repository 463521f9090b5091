// Stand-in for the EaseMob chat SDK (com.easemob.chat) and its chat server, which can't be had: works in the
// process. It logs in the account that the app's login hands it, keeps the conversations and their messages,
// and "sends" a message by storing it in its conversation and telling the registered listeners.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMGroupChangeListener;
import com.easemob.EMNotifierEvent;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

	/** error code of a send or log-in without an account */
	public static final int ERROR_NOT_LOGGED_IN = -1001;

	private static final EMChatManager instance = new EMChatManager();

	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<EMGroupChangeListener>();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** logs in the chat account that the app's own login received; no server checks the password */
	public void login(String userName, String password, EMCallBack callback) {
		if (userName == null || userName.length() == 0) {
			if (callback != null) {
				callback.onError(ERROR_NOT_LOGGED_IN, "no chat account");
			}
			return;
		}
		currentUser = userName;
		if (callback != null) {
			callback.onSuccess();
		}
		for (EMConnectionListener listener : connectionListeners) {
			listener.onConnected();
		}
	}

	public void logout() {
		currentUser = null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (!connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	public void registerEventListener(EMEventListener listener) {
		if (!eventListeners.contains(listener)) {
			eventListeners.add(listener);
		}
	}

	public void addGroupChangeListener(EMGroupChangeListener listener) {
		if (!groupChangeListeners.contains(listener)) {
			groupChangeListeners.add(listener);
		}
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	public EMConversation getConversationByType(String userName, EMConversation.EMConversationType type) {
		synchronized (conversations) {
			EMConversation conversation = conversations.get(userName);
			if (conversation == null) {
				conversation = new EMConversation(userName, type);
				conversations.put(userName, conversation);
			}
			return conversation;
		}
	}

	public boolean deleteConversation(String userName) {
		return userName != null && conversations.remove(userName) != null;
	}

	/** removes the messages of a conversation and keeps the conversation */
	public boolean clearConversation(String userName) {
		EMConversation conversation = userName == null ? null : conversations.get(userName);
		if (conversation == null) {
			return false;
		}
		conversation.clear();
		return true;
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				count += conversation.getUnreadMsgCount();
			}
		}
		return count;
	}

	/**
	 * Stores the message in its conversation (the receiver's, or the group's) as sent, tells the callback and
	 * hands the listeners a delivery event for it. Without a logged-in account it fails.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		if (currentUser == null) {
			message.status = EMMessage.Status.FAIL;
			if (callback != null) {
				callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
			}
			return;
		}
		message.setFrom(currentUser);
		message.setMsgTime(System.currentTimeMillis());
		EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
				? EMConversation.EMConversationType.Chat
				: message.getChatType() == EMMessage.ChatType.GroupChat
						? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
		getConversationByType(message.getTo(), type).addMessage(message);
		message.progress = 100;
		message.status = EMMessage.Status.SUCCESS;
		if (callback != null) {
			callback.onSuccess();
		}
		EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventDeliveryAck, message);
		for (EMEventListener listener : eventListeners) {
			listener.onEvent(event);
		}
	}

	/**
	 * What the chat server does when another user sends this user a message (made with
	 * EMMessage.createReceiveMessage, its sender set with setFrom, its receiver or group with setReceipt): stores it,
	 * unread, in its conversation (the sender's, or the group's) and hands the listeners a new-message event.
	 */
	public void receiveMessage(EMMessage message) {
		EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
				? EMConversation.EMConversationType.Chat
				: message.getChatType() == EMMessage.ChatType.GroupChat
						? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
		String conversationId = type == EMConversation.EMConversationType.Chat ? message.getFrom() : message.getTo();
		message.status = EMMessage.Status.SUCCESS;
		getConversationByType(conversationId, type).addMessage(message);
		EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
		for (EMEventListener listener : eventListeners) {
			listener.onEvent(event);
		}
	}

	/** the app came to the foreground: the in-process store has nothing to sync */
	public void activityResumed() {
	}

	/** a message's attachment is "fetched" when its file is on this device: there is no server to download from */
	public void asyncFetchMessage(EMMessage message) {
		MessageBody body = message.getBody();
		if (body instanceof VoiceMessageBody) {
			message.status = new File(((VoiceMessageBody) body).getLocalUrl()).isFile()
					? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
		}
	}

	/** a message that asked not to be notified */
	public boolean isSlientMessage(EMMessage message) {
		return message.getBooleanAttribute("em_ignore_notification", false);
	}

	public void setMessageListened(EMMessage message) {
		message.setListened(true);
	}
}
