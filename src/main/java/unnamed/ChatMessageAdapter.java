package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.norbenex.client.business.chat.metadata.MessageAdapter;
import com.norbenex.client.keyborad.SmileyParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页的消息列表(新版): 会话中的消息, 列表末尾附上提示消息; 自己发的靠右, 收到的靠左
 */
public class ChatMessageAdapter extends BaseAdapter {
	private final Context context;
	private final String username;
	private final int loadType;
	private final SmileyParser smileyParser;
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private EMMessage[] promptMessages = new EMMessage[0];
	/** 语音消息的行: 时长, 点击播放(VoicePlayClickListener) */
	private final MessageAdapter voiceRows;

	public ChatMessageAdapter(Context context, String username, int loadType) {
		this.context = context;
		this.username = username;
		this.loadType = loadType;
		this.smileyParser = new SmileyParser(context);
		this.voiceRows = new MessageAdapter((Activity) context, username,
				com.easemob.chat.EMChatManager.getInstance().getAllConversations().get(username));
		reload();
	}

	public void setPromptMessages(EMMessage[] messages) {
		promptMessages = messages == null ? new EMMessage[0] : messages;
		notifyDataSetChanged();
	}

	public EMMessage getMessage(int position) {
		return position >= 0 && position < messages.size() ? messages.get(position) : null;
	}

	private void reload() {
		List<EMMessage> all = new ArrayList<EMMessage>();
		EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations().get(username);
		if (conversation != null) {
			all.addAll(conversation.getAllMessages());
		}
		for (EMMessage prompt : promptMessages) {
			all.add(prompt);
		}
		messages = all;
		voiceRows.refresh();
	}

	@Override
	public void notifyDataSetChanged() {
		reload();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		com.easemob.chat.EMMessage voice = voiceRows.getItem(position);
		if (voice != null && voice.getType() == com.easemob.chat.EMMessage.Type.VOICE) {
			return voiceRows.getView(position, null, parent);
		}
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		EMMessage message = messages.get(position);
		boolean send = message.direct() == EMMessage.Direct.SEND;
		view.setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
		CharSequence text = MessageContentUtils.getContentText(message, context);
		if (!send && loadType != 1) {
			text = ChatUserHelper.getInstance().getDisplayName(message) + ": " + text;
		}
		if (message.status() == EMMessage.Status.FAIL) {
			text = "! " + text;
		}
		view.setText(smileyParser.replace(text));
		return view;
	}
}
