/*
 * Adapter for the user settings list. Each row shows an icon resource and text from one
 * UserSettingsDataListItem. Rows are recycled through a ViewHolder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.UserSettingsDataListItem;

import java.util.ArrayList;
import java.util.List;

public class UserSettingsListAdapter extends BaseAdapter {

	private List<UserSettingsDataListItem> items = new ArrayList<UserSettingsDataListItem>();
	private LayoutInflater inflater;
	public UserSettingsListAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and caches the child views only for a new row. Recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.user_settings_data_list_item_view, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.user_settings_data_list_item_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.user_settings_data_list_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserSettingsDataListItem item = items.get(position);
		// Both fields are set on every bind, so a recycled row never keeps the previous item's
		// icon or text.
		holder.icon.setImageResource(item.getResId());
		holder.title.setText(item.getContent());

		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView title;
	}
}
