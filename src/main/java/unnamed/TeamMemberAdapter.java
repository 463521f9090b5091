/*
 * Adapter for a list whose rows show up to two title, value and icon sets side by side. It keeps
 * its own list of TeamMemberItem, replaced or extended through updateItems, and reuses row views
 * through a holder stored in each row's tag. The second set's area is hidden when the item has no
 * second title, and shown and filled otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {
	/**
	 * Caches a row's eight child views; fonts are applied once, when the holder is built.
	 */
	static class TeamMemberViewHolder {
		RelativeLayout layout1;
		RelativeLayout layout2;
		ImageView icon1;
		TextView title1;
		TextView title2;
		ImageView icon2;
		TextView value1;
		TextView value2;
	}

	private static final String TAG = TeamMemberAdapter.class.getSimpleName();
	private Context context;
	private LayoutInflater inflater;
	private List<TeamMemberItem> items;
	private DisplayImageOptions displayOptions;

	public TeamMemberAdapter(Context context) {
		items = new ArrayList<TeamMemberItem>();
		this.context = context;
		inflater = LayoutInflater.from(context);
		displayOptions = DisplayImageOptionsFactory.userIconOptions();
	}

	/**
	 * isClean true replaces the list and false appends; the given items are added to the adapter's
	 * own list and the view refreshes at once.
	 */
	public void updateItems(List<TeamMemberItem> items, boolean isClean) {
		if (isClean) {
			this.items.clear();
		}
		this.items.addAll(items);
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamMemberViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.team_member_list_item_view, null, false);
			holder = new TeamMemberViewHolder();
			holder.layout1 = (RelativeLayout) convertView.findViewById(R.id.layout_1);
			holder.layout2 = (RelativeLayout) convertView.findViewById(R.id.layout_2);
			holder.icon1 = (ImageView) convertView.findViewById(R.id.icon_1);
			holder.title1 = (TextView) convertView.findViewById(R.id.tv_title1);
			holder.title2 = (TextView) convertView.findViewById(R.id.tv_title2);
			holder.icon2 = (ImageView) convertView.findViewById(R.id.icon_2);
			holder.value1 = (TextView) convertView.findViewById(R.id.tv_value1);
			holder.value2 = (TextView) convertView.findViewById(R.id.tv_value2);
			// The regular font is set only on inflation; recycled rows keep it without repeating
			// the call.
			FontManager.getCachedInstance().applyRegularFont(holder.title1);
			FontManager.getCachedInstance().applyRegularFont(holder.title2);
			FontManager.getCachedInstance().applyRegularFont(holder.value1);
			FontManager.getCachedInstance().applyRegularFont(holder.value2);
			convertView.setTag(holder);
		}
		else {
			holder = (TeamMemberViewHolder) convertView.getTag();
		}

		TeamMemberItem item = items.get(position);
		holder.title1.setText(item.getTitle());
		holder.value1.setText(item.getValue());

		String iconUrl1 = item.getIconUrl();
		Logger.info(TAG, "iconUrl1=" + iconUrl1);
		// Icons load through ImageLoader; an empty URL skips loading and leaves the view's current
		// image.
		if (StringUtils.isNotEmpty(iconUrl1)) {
			ImageLoader.getInstance().displayImage(iconUrl1, holder.icon1, displayOptions);

		}

		// INVISIBLE rather than GONE keeps the second area's space in the row.
		if (StringUtils.isEmpty(item.getSecondTitle())) {
			holder.layout2.setVisibility(View.INVISIBLE);
		}
		else {
			// The second icon is loaded only when a second title exists.
			String iconUrl2 = item.getSecondIconUrl();
			Logger.info(TAG, "iconUrl2=" + iconUrl2);
			if (StringUtils.isNotEmpty(iconUrl2)) {
				ImageLoader.getInstance().displayImage(iconUrl2, holder.icon2, displayOptions);
			}

			// Visibility is set in both branches, so a recycled row never carries over the
			// previous row's state.
			holder.layout2.setVisibility(View.VISIBLE);
			holder.title2.setText(item.getSecondTitle());
			holder.value2.setText(item.getSecondValue());
		}

		return convertView;
	}

}
