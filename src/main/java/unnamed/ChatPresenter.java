package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.hyphenate.chat.EMClient;
import com.norbenex.client.metadata.UserInfo;

import java.io.File;
import java.util.List;

/**
 * 聊天页的presenter: 会话(单聊1, 群聊2, 聊天室3), 发送文字/位置/语音/图片消息, 收到新消息时刷新或提示
 */
public class ChatPresenter implements ImManager2.ImEventListener {

	private static final int UNREAD_TIP_THRESHOLD = 10;

	private final ChatViewCallback view;
	private int chatType = 1;
	private String toChatUsername;
	private EMConversation conversation;
	private com.hyphenate.chat.EMConversation hxConversation;
	private File cameraFile;

	public ChatPresenter(ChatViewCallback view) {
		this.view = view;
	}

	public void init(Intent intent) {
		chatType = intent.getIntExtra("chatType", 1);
		toChatUsername = intent.getStringExtra(chatType == 1 ? "hx_user_id" : "groupId");
		EMConversation.EMConversationType type = chatType == 1 ? EMConversation.EMConversationType.Chat
				: chatType == 2 ? EMConversation.EMConversationType.GroupChat
						: EMConversation.EMConversationType.ChatRoom;
		conversation = EMChatManager.getInstance().getConversationByType(toChatUsername, type);
		hxConversation = EMClient.getInstance().chatManager().getAllConversations().get(toChatUsername);
		String title = toChatUsername;
		if (chatType == 1) {
			String nick = intent.getStringExtra("user_nick");
			if (!TextUtils.isEmpty(nick)) {
				title = nick;
			}
		} else {
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
			if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
				title = group.getGroupName();
			}
		}
		view.setChatTitle(title);
	}

	/** 群组信息刷新后, 标题用群名 */
	public void refreshGroupTitle() {
		EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
		if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
			view.setChatTitle(group.getGroupName());
		}
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	public int getLoadType() {
		return chatType;
	}

	public com.hyphenate.chat.EMConversation getConversation() {
		return hxConversation;
	}

	public void markAllMessagesAsRead() {
		conversation.resetUnreadMsgCount();
	}

	public com.hyphenate.chat.EMMessage[] getPromptMessages() {
		return new com.hyphenate.chat.EMMessage[0];
	}

	public int getUnreadTipThreshold() {
		return UNREAD_TIP_THRESHOLD;
	}

	public void loadMessages() {
		view.refreshMessageList();
		int count = conversation.getAllMessages().size();
		if (count > 0) {
			view.getMessageListView().setSelection(count - 1);
		}
	}

	public void onResume() {
		if (ImManager2.getInstance() != null) {
			ImManager2.getInstance().addListener(this);
		}
		markAllMessagesAsRead();
		view.refreshMessageList();
	}

	public void onPause() {
		if (ImManager2.getInstance() != null) {
			ImManager2.getInstance().removeListener(this);
		}
	}

	public void onDestroy() {
		onPause();
	}

	@Override
	public void onEvent(com.easemob.EMNotifierEvent event) {
		Object data = event.getData();
		if (data instanceof EMMessage) {
			onNewMessage((EMMessage) data);
		} else if (data instanceof List) {
			for (Object item : (List) data) {
				if (item instanceof EMMessage) {
					onNewMessage((EMMessage) item);
				}
			}
		}
	}

	private void onNewMessage(EMMessage message) {
		String conversationId = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
		if (TextUtils.equals(conversationId, toChatUsername) || TextUtils.equals(message.getUserName(), toChatUsername)) {
			markAllMessagesAsRead();
			view.refreshMessageList();
		} else {
			com.hyphenate.chat.EMMessage converted = ChatHelper.toHyphenateMessage(message);
			if (converted != null) {
				view.onMessageReceived(converted);
			}
		}
	}

	public void sendText(String content) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		send(message);
	}

	public void sendLocation(double latitude, double longitude, String address) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
		message.addBody(new LocationMessageBody(address, latitude, longitude));
		send(message);
	}

	public void sendVoice(String filePath, String length) {
		if (filePath == null || !new File(filePath).exists()) {
			return;
		}
		int seconds = 0;
		try {
			seconds = Integer.parseInt(length);
		} catch (NumberFormatException e) {
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message.addBody(new VoiceMessageBody(new File(filePath), seconds));
		send(message);
	}

	public void sendImage(String filePath) {
		if (filePath == null || !new File(filePath).exists()) {
			view.showToast("找不到图片");
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.addBody(new ImageMessageBody(new File(filePath)));
		send(message);
		if (cameraFile != null && cameraFile.getAbsolutePath().equals(new File(filePath).getAbsolutePath())) {
			cameraFile = null;
		}
	}

	private void send(EMMessage message) {
		if (chatType == 2) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == 3) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		message.setReceipt(toChatUsername);
		UserManager manager = UserManager.peekInstance();
		UserInfo me = manager == null ? null : manager.getCurrentUser();
		if (me != null) {
			message.setAttribute(ImManager2.ATTR_APP_USER_ID, me.getId());
			message.setAttribute(ImManager2.ATTR_USER_NICK, me.getNickName());
			message.setAttribute(ImManager2.ATTR_USER_ICON, me.getIcon());
		}
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				loadMessages();
			}

			@Override
			public void onError(int code, String error) {
				view.showToast("发送失败");
				view.refreshMessageList();
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	public void deleteMessage(String msgId) {
		conversation.removeMessage(msgId);
	}

	public void removeMessage(int position, String msgId) {
		deleteMessage(msgId);
		refreshAndSelect(position - 1);
	}

	public void refreshAndSelect(int position) {
		view.refreshMessageList();
		if (position >= 0) {
			view.getMessageListView().setSelection(position);
		}
	}

	public void notifyConversationUpdated() {
		view.refreshMessageList();
	}

	public boolean canTakePhoto() {
		if (!FileUtils.isSdcardMounted()) {
			view.showToast("SD卡不存在，不能拍照");
			return false;
		}
		return true;
	}

	public File getCameraFile() {
		if (cameraFile == null) {
			File dir = new File(FileUtils.getTrackInfoPath(), "chat");
			dir.mkdirs();
			cameraFile = new File(dir, toChatUsername + System.currentTimeMillis() + ".jpg");
		}
		return cameraFile;
	}
}
