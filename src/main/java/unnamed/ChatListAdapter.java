/*
 * Feeds a list view from a list of strings: getCount and getItem read the list given to setItems,
 * and getView inflates chat_item_view once per new row. It caches the row's icon, title, content
 * and time views in a holder kept as the view's tag, so recycled rows skip the lookups. The count
 * and each getView position are written to the log.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;

import java.util.ArrayList;

public class ChatListAdapter extends BaseAdapter {
	private final String tag = "ChatListAdapter";
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Starts empty; setItems keeps the caller's list object itself, so a null list makes getCount
	 * return 0 and getItem return null.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	
	public ChatListAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * 设置列表数据
	 * @param items
	 */
	public void setItems(ArrayList<String> items)
	{
		this.items = items;
	}

	@Override
	public int getCount() {
		int count = items != null ? items.size() : 0;
		Logger.info(tag, "count " + count);
		return count;
	}

	@Override
	public Object getItem(int position) {
		// A position outside 0 to size-1 throws IndexOutOfBoundsException from the list.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder chatViewHolder = null;
		if (convertView == null) {
			// Inflated without a parent, so the root's layout params from the XML are not applied.
			convertView = inflater.inflate(R.layout.chat_item_view, null);
			chatViewHolder = new ChatViewHolder();
			chatViewHolder.icon = (CircleImageView) convertView
					.findViewById(R.id.chat_item_icon);
			chatViewHolder.title = (TextView) convertView
					.findViewById(R.id.chat_item_title);
			chatViewHolder.content = (TextView) convertView
					.findViewById(R.id.chat_item_content);
			chatViewHolder.time = (TextView) convertView
					.findViewById(R.id.chat_item_time);
			convertView.setTag(chatViewHolder);
		} else {
			chatViewHolder = (ChatViewHolder) convertView.getTag();
		}
		
		Logger.info(tag, "getView | " + position);
		return convertView;
	}

	class ChatViewHolder {
		CircleImageView icon;
		TextView title;
		TextView content;
		TextView time;

		private ChatViewHolder() {}
	}
}
