package com.norbenex.client.business.chat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import unnamed.ChatMessageUtil;
import unnamed.GroupRefreshRunnable;

/**
 * 聊天界面(环信)：单聊(chatType 1，对方 hx_user_id、user_nick)或群聊(chatType 2 群，3 聊天室，groupId)，
 * 显示会话的消息并发送文字消息；进入时会话的未读数清零。
 */
public class ChatActivity extends Activity implements View.OnClickListener {

	private int chatType;
	private String toChatUsername;
	private String userNick;
	private EMConversation conversation;
	private ArrayAdapter<String> adapter;
	private EditText inputText;
	private TextView titleText;
	/** 正在播放的语音消息Id */
	public String playMsgId;
	/** 录音时的话筒动画 */
	private ImageView micImage;
	private Drawable[] micImages;

	public static ImageView getFrameView(ChatActivity activity) {
		return activity.micImage;
	}

	public static Drawable[] getFrames(ChatActivity activity) {
		return activity.micImages;
	}

	public static String getGroupId(ChatActivity activity) {
		return activity.toChatUsername;
	}

	public static void refreshMessages(ChatActivity activity) {
		activity.refresh();
	}

	public static void refreshTitle(ChatActivity activity) {
		activity.titleText.setText(activity.getChatTitle());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		chatType = getIntent().getIntExtra("chatType", 1);
		toChatUsername = getIntent().getStringExtra(chatType == 1 ? "hx_user_id" : "groupId");
		userNick = getIntent().getStringExtra("user_nick");
		EMConversation.EMConversationType type = chatType == 1 ? EMConversation.EMConversationType.Chat
				: chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
		conversation = EMChatManager.getInstance().getConversationByType(toChatUsername, type);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		titleText = new TextView(this);
		titleText.setText(getChatTitle());
		layout.addView(titleText);
		ListView listView = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout inputBar = new LinearLayout(this);
		inputText = new EditText(this);
		inputBar.addView(inputText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button sendButton = new Button(this);
		sendButton.setText("发送");
		sendButton.setOnClickListener(this);
		inputBar.addView(sendButton);
		layout.addView(inputBar);
		setContentView(layout);
		if (chatType == 2) {
			// 群聊：从服务器刷新群组信息，群已解散时关闭
			new Thread(new GroupRefreshRunnable(this)).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	private String getChatTitle() {
		if (chatType == 1) {
			return TextUtils.isEmpty(userNick) ? toChatUsername : userNick;
		}
		EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
		return group != null && !TextUtils.isEmpty(group.getGroupName()) ? group.getGroupName() : toChatUsername;
	}

	/** 重新显示会话的全部消息 */
	void refresh() {
		adapter.clear();
		for (EMMessage message : conversation.getAllMessages()) {
			String digest = ChatMessageUtil.getMessageDigest(message, this);
			if (message.getChatType() == EMMessage.ChatType.Chat) {
				digest = (message.direct == EMMessage.Direct.SEND ? "我" : getChatTitle()) + ": " + digest;
			}
			adapter.add(digest);
		}
		conversation.resetUnreadMsgCount();
	}

	@Override
	public void onClick(View v) {
		String text = inputText.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		if (chatType == 2) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == 3) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		message.addBody(new TextMessageBody(text));
		message.setReceipt(toChatUsername);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						inputText.setText("");
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ChatActivity.this, "发送失败: " + error, Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}
}
