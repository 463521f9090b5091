package com.norbenex.client.business.chat.metadata;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.norbenex.client.R;
import com.norbenex.client.keyborad.SmileyParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.VoicePlayClickListener;

/**
 * 聊天页的消息列表: 文字(含表情)消息和语音消息, 发送中的消息显示进度, 发送失败的显示失败标记
 */
public class MessageAdapter extends BaseAdapter {

	final Activity activity;
	private final String username;
	private final EMConversation conversation;
	private final SmileyParser smileyParser;
	private List<EMMessage> messages = new ArrayList<EMMessage>();

	public MessageAdapter(Activity activity, String username, EMConversation conversation) {
		this.activity = activity;
		this.username = username;
		this.conversation = conversation;
		this.smileyParser = new SmileyParser(activity);
		refresh();
	}

	/** 重新读取会话中的消息 (群已解散时会话已删除, 没有消息) */
	public void refresh() {
		messages = conversation == null ? new ArrayList<EMMessage>() : new ArrayList<EMMessage>(conversation.getAllMessages());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return position >= 0 && position < messages.size() ? messages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createRow(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EMMessage message = messages.get(position);
		boolean send = message.direct == EMMessage.Direct.SEND;
		((LinearLayout) convertView).setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
		holder.staus_iv.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
		holder.pb.setVisibility(View.GONE);
		holder.tv.setVisibility(View.GONE);
		holder.head_iv.setVisibility(View.GONE);
		holder.tv_chatcontent.setVisibility(View.GONE);
		convertView.setOnLongClickListener(null);

		if (message.getType() == EMMessage.Type.VOICE) {
			bindVoice(message, holder, position, convertView);
		} else {
			holder.tv_chatcontent.setVisibility(View.VISIBLE);
			if (message.getBody() instanceof TextMessageBody) {
				holder.tv_chatcontent.setText(smileyParser.replace(((TextMessageBody) message.getBody()).getMessage()));
			} else {
				holder.tv_chatcontent.setText(String.valueOf(message.getBody()));
			}
		}
		return convertView;
	}

	private void bindVoice(EMMessage message, ViewHolder holder, int position, View row) {
		boolean send = message.direct == EMMessage.Direct.SEND;
		VoiceMessageBody body = (VoiceMessageBody) message.getBody();
		holder.head_iv.setVisibility(View.VISIBLE);
		holder.head_iv.setImageResource(send ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
		holder.tv_chatcontent.setVisibility(View.VISIBLE);
		holder.tv_chatcontent.setText(body.getLength() + "\"");
		holder.head_iv.setOnClickListener(new VoicePlayClickListener(message, holder.head_iv, holder.iv_read_status,
				this, activity, username));
		row.setOnLongClickListener(new MessageAdapterClosure9(this, position));
		if (send && message.status == EMMessage.Status.INPROGRESS) {
			Timer timer = new Timer();
			timer.schedule(new MessageAdapterClosure8(this, holder, message, timer), 0, 500);
		}
		if (!send && !message.isListened()) {
			holder.iv_read_status.setVisibility(View.VISIBLE);
		} else {
			holder.iv_read_status.setVisibility(View.INVISIBLE);
		}
	}

	private View createRow(ViewHolder holder) {
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		holder.staus_iv = new ImageView(activity);
		holder.staus_iv.setImageResource(android.R.drawable.ic_dialog_alert);
		holder.pb = new ProgressBar(activity);
		holder.tv = new TextView(activity);
		holder.head_iv = new ImageView(activity);
		holder.tv_chatcontent = new TextView(activity);
		holder.iv_read_status = new ImageView(activity);
		holder.iv_read_status.setImageResource(android.R.drawable.presence_online);
		row.addView(holder.staus_iv);
		row.addView(holder.pb);
		row.addView(holder.tv);
		row.addView(holder.head_iv);
		row.addView(holder.tv_chatcontent);
		row.addView(holder.iv_read_status);
		return row;
	}

	public static class ViewHolder {
		ImageView head_iv;
		TextView tv_chatcontent;
		ProgressBar pb;
		TextView tv;
		ImageView staus_iv;
		ImageView iv_read_status;
	}
}
