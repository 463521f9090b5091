/*
 * Supplies rows for the sport message list: each SportMessage is drawn into an inflated
 * sport_list_item_view with its icon, its title and optional content. Items are held by reference
 * from setItems, so the caller's list is the data source, and the list view only redraws after
 * notifyDataSetChanged is called.
 */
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

import java.util.ArrayList;

public class SportMessageAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater = null;
    // 数据源
    private ArrayList<SportMessage> items = new ArrayList<SportMessage>();

    public SportMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<SportMessage> items) {
        // Keeps the caller's list itself, not a copy, and does not notify; with null, getCount
        // returns 0.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing: with 3 items, getItem(3) returns
        // null.
        return (items != null && items.size() > position) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row gets the parent's
            // layout params and the list view adds the row itself.
            convertView = inflater.inflate(R.layout.sport_list_item_view, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.sport_message_list_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.
                    sport_message_list_item_title);
            holder.content = (TextView) convertView.
                    findViewById(R.id.sport_message_list_item_content);

            // The holder is kept in the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SportMessage msg = items.get(position);
        if (msg != null) {
            holder.icon.setImageResource(msg.getIconRes());
            // Empty content is hidden with GONE so the row shrinks to icon and title; VISIBLE is
            // set again because a recycled row may have been hidden before.
            if (!TextUtils.isEmpty(msg.getContent())) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(msg.getContent());
            } else {
                holder.content.setVisibility(View.GONE);
            }
            holder.title.setText(msg.getTitle());
            if (msg.getStatus() > 0) {
                // 有消息
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView content;

        private ViewHolder() {
        }
    }
}
