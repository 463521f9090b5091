package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.keyborad.SmileyParser;
import com.norbenex.client.metadata.SystemMessage;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

public class MessageListAdapter extends BaseAdapter {
	private final String tag = "MessageListAdapter";
	private LayoutInflater inflater;
	private Context context;
	MessageActionListener listener;
	private ArrayList<SystemMessage> messages = new ArrayList<SystemMessage>();
	private DisplayImageOptions options;
	private SmileyParser smileyParser;
	private int type;

	public MessageListAdapter(Context context, int type) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		options = DisplayImageOptionsFactory.userIconOptions();
		smileyParser = new SmileyParser(context);
		this.type = type;
	}

	public void setListener(MessageActionListener listener) {
		this.listener = listener;
	}

	/**
	 * 追加一条消息到列表头部
	 * 
	 * @param msg
	 */
	public void prependMessage(SystemMessage msg) {
		if (msg != null && messages != null) {
			messages.add(0, msg);
			notifyDataSetChanged();
		}
	}

	/**
	 * 删除列表中的一条消息
	 * 
	 * @param msg
	 */
	public void removeMessage(SystemMessage msg) {
		if (msg != null && messages != null && messages.contains(msg)) {
			messages.remove(msg);
			notifyDataSetChanged();
		}
	}

	/**
	 * 追加或替换消息列表
	 * 
	 * @param msgs
	 * @param isReplace
	 */
	public void replaceMessages(ArrayList<SystemMessage> msgs,
			boolean isReplace) {
		if (msgs != null) {
			if (isReplace) {
				messages.clear();
			}
			messages.addAll(msgs);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages != null && messages.size() > position ? messages
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取列表中的最后一条消息
	 * 
	 * @return
	 */
	public SystemMessage getLastMessage() {
		return messages != null && !messages.isEmpty() ? messages.get(messages
				.size() - 1) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;

		final SystemMessage message = messages.get(position);

		if (message == null) {
			return null;
		}

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_list_item_view,
					parent, false);
			holder = new MessageViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.message_list_item_icon);
			holder.content = (TextView) convertView
					.findViewById(R.id.message_list_item_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.message_list_item_time);
			holder.title = (TextView) convertView
					.findViewById(R.id.message_list_item_title);
			holder.unreadIcon = (ImageView) convertView
					.findViewById(R.id.unread_message_id);
			holder.groupIcon = (ImageView) convertView.findViewById(R.id.group_id);
			holder.sendStatusIcon = (ImageView) convertView.findViewById(R.id.message_send_status);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// 更新未读标记
		if(this.type == 0){
			if (message.isUnread()) {
				holder.unreadIcon.setVisibility(View.VISIBLE);
			} else {
				holder.unreadIcon.setVisibility(View.GONE);
			}
		}

		if (this.type == 0) {
			holder.title.setText(getMessageTitle(message));
		} else if (!TextUtils.isEmpty(message.getNickName())) {
			holder.title.setText(message.getNickName());
		} else {
			holder.title.setText(message.getTitle());
		}
		
		//聊天中显示消息发送状态
		if(message.getSentStatus() == 0)
		{
			holder.sendStatusIcon.setVisibility( View.GONE);
		}else{
			holder.sendStatusIcon.setVisibility( View.VISIBLE);
		}

		// 处理内容
		String content = message.getContent();
		if (this.type == 0
				&& !"pushPoints".equals(message.getCategory())
				&& !"chat".equals(message.getCategory())
				&& !"chat_group".equals(message.getCategory())) {
			content = message.getNickName() + ":" + content;
		}
			
		if ("chat".equals(message.getType())
				|| "chat_group".equals(message.getType())
				|| "pushPostComment".equals(message.getType())) {
			holder.content.setText(smileyParser.replaceSmallEmoji(content));
		} else {
			holder.content.setText(content);
		}
			
		
		holder.groupIcon.setVisibility(View.GONE);
		// 处理时间
		holder.time.setText(formatTime(message.getTime()));

		// 消息分类
		final String category = message.getCategory();
		if ("chat".equals(category)) {
			// 单聊
			ImageLoader.getInstance().displayImage(message.getIcon(),
					holder.icon, options);
		} else if ("chat_group".equals(category)) {
			// 群聊
			holder.icon.setImageResource(R.drawable.msg_group_icon);
			ImageLoader.getInstance().displayImage(message.getIcon(),
					holder.groupIcon, options);
			holder.groupIcon.setVisibility(View.VISIBLE);
		} else if (this.type == 0
				&& "msg_post".equals(category)) {
			// 帖子消息
			holder.icon.setImageResource(R.drawable.msg_post_icon);
		} else if (this.type == 0
				&& "msg_validate".equals(category)) {
			// 请求验证消息
			holder.icon.setImageResource(R.drawable.msg_notification_icon);
		} else if (this.type == 0
				&& "pushTeamInvitation".equals(category)) {
			// 车队
			holder.icon.setImageResource(R.drawable.msg_team_icon);
		} else if (this.type == 0) {
			//积分
			holder.icon.setImageResource(R.drawable.msg_points_icon);
		} else if ("pushPoints".equals(category)){
			holder.icon.setImageResource(R.drawable.msg_points_icon);
		}else {
			//聊天页
			ImageLoader.getInstance().displayImage(message.getIcon(), holder.icon, options);
		}

		if (listener != null) {
			// 头像、列表项、列表项长按处理
			if (this.type != 0 &&
					!"pushPoints".equals(message.getCategory())) {
				holder.icon.setOnClickListener(new MessageIconClickListener(
						this, message));
			}

			if (this.type == 0
					|| !"pushPoints".equals(message.getCategory())) {
				convertView.setOnClickListener(new MessageItemClickListener(
						this, message));
			}

			convertView.setOnLongClickListener(new MessageLongClickListener(
					this, message));
		}

		return convertView;
	}

	private String formatTime(String timeStr) {
		Date time = DateUtils.parse(timeStr, "yyyy-MM-dd HH:mm:ss");
		return time != null ? DateUtils.toDisplayText(time) : "";
	}

	/**
	 * 获取系统消息title显示内容
	 * 
	 * @param message
	 * @return
	 */
	private String getMessageTitle(SystemMessage message) {
		final String category = message.getCategory();
		if ("msg_post".equals(category)) {
			return context.getString(R.string.message_post_label);
		} else if ("msg_validate".equals(category)) {
			return context.getString(R.string.message_validation_label);
		} else if ("msg_post".equals(category)) {
			return context.getString(R.string.message_post_label);
		} else if ("pushTeamInvitation".equals(category)) {
			return context.getString(R.string.message_team_label);
		} else {
			// 用户昵称
			return message.getNickName();
		}
	}

	static class MessageViewHolder {
		ImageView icon;
		TextView title;
		TextView content;
		TextView time;
		ImageView unreadIcon;
		ImageView groupIcon;
		ImageView sendStatusIcon;

		private MessageViewHolder() {}
	}

	/**
	 * 表项点击事件监听
	 */
	public interface MessageActionListener {
		public void onIconClick(SystemMessage msg);

		public void onItemClick(SystemMessage msg);

		public void onItemLongClick(SystemMessage msg);
	}
}
