/*
 * List adapter for choosing team members' ride data. It keeps its own list of DataChooseItem, fed
 * by updateItems, and builds each row from a recycled layout through a view holder. Rows show
 * avatar, name, time and a distance and speed line. toggleChecked flips an item's flag and
 * redraws, and an item marked self shows a fixed name with its check box hidden.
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
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeamDataChooseAdapter extends BaseAdapter {
	private static final String TAG = TeamDataChooseAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	private Context context;
	private List<DataChooseItem> items;
	private DisplayImageOptions displayOptions;

	public TeamDataChooseAdapter(Context context) {
		items = new ArrayList<DataChooseItem>();
		inflater = LayoutInflater.from(context);
		this.context = context;
		displayOptions = DisplayImageOptionsFactory.userIconOptions();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Position 0 is ignored, so the first item keeps its checked state; any other position must be
	 * inside the list, or get throws.
	 */
	public void toggleChecked(int position) {
		if (items != null && !items.isEmpty()) {
			if (position == 0) {
				return;
			}
			DataChooseItem item = items.get(position);
			item.setChecked(!item.isChecked());
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.team_data_choose_list_item_view, null);
			holder = new ViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.user_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.data_choose_list_item_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DataChooseItem item = items.get(position);
		String avatarURL = item.getAvatarUrl();
		// An empty URL skips loading and leaves whatever image the recycled avatar view held.
		if (StringUtils.isNotEmpty(avatarURL)) {
			ImageLoader.getInstance().displayImage(avatarURL, holder.avatar, displayOptions);
		}
		holder.nameText.setText(item.getName());
		holder.levelText.setText("初级大神");
		holder.timeText.setText(item.getTime());
		// Example: distance 12.5 and avgSpeed 18 format as 12.50 and 18.00, in the device's
		// default locale.
		holder.contentText.setText("骑行距离" + String.format("%.2f", item.getDistance()) + "km，均速" + String.format("%.2f", item.getAvgSpeed())
		        + "km/h");
		// Both branches set the image, so a recycled row never keeps the previous row's box state.
		if (item.isChecked()) {
			holder.checkIcon.setImageResource(R.drawable.checkbox_checked);
		}
		else {
			holder.checkIcon.setImageResource(R.drawable.checkbox_unchecked);
		}

		// Runs after the name was set and overrides it; the else branch restores the box on
		// recycled rows.
		if (item.isSelf()) {
			// 如果是自己，则显示一下名字为“我”，不显示选择框
			holder.nameText.setText("我");
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		else {
			holder.checkIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * With isClean false, the new items are appended after the current ones; a null list throws in
	 * addAll.
	 */
	public void updateItems(List<DataChooseItem> items, boolean isClean) {
		if (isClean) {
			this.items.clear();
		}
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Caches row child views in the row tag, so findViewById runs only when a row is inflated.
	 */
	static class ViewHolder {
		ImageView avatar;
		TextView nameText;
		TextView levelText;
		TextView timeText;
		TextView contentText;
		ImageView checkIcon;
	}
}
