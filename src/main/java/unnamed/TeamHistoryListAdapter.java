/*
 * Adapter for a sectioned team history list whose section headers stay pinned. Items are added
 * with addItem, and each carries a type: 1 for a section title row, 0 for a team row showing the
 * captain's nickname, team name, description and creation time. Two view types are reported, so
 * the framework hands back recycled rows only to rows of the same type. That is what lets getView
 * cast the tag to the one holder class and reuse the matching layout.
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
import com.norbenex.client.customview.LevelStarsView;
import com.norbenex.client.customview.PinnedSectionListView;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;

public class TeamHistoryListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionAdapter {
	private final String TAG = "TeamHistoryListAdapter";
	private LayoutInflater inflater;
	private ArrayList<HistoryItem> items;

	public TeamHistoryListAdapter(Context context) {
		items = new ArrayList<TeamHistoryListAdapter.HistoryItem>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends without notifying; call notifyDataSetChanged after adding while the list is shown.
	 */
	public void addItem(HistoryItem item) {
		if (items == null) {
			items = new ArrayList<TeamHistoryListAdapter.HistoryItem>();
		}
		items.add(item);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null; getItemViewType reads the type field of the result, so
		// it needs a valid position.
		if (items != null && items.size() > position) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public int getViewTypeCount() {
		// Item types must be 0 or 1, since the framework requires every type to be below this
		// count.
		return 2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return ((HistoryItem) getItem(position)).type;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Type 1 marks pinned section headers; any other type is drawn as a team row.
		return viewType == 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.debug(TAG, "getView | position=" + position);
		View view = null;
		HistoryItem historyItem = items.get(position);
		if (historyItem == null) {

		}
		else {
			if (isItemViewTypePinned(getItemViewType(position))) {
				// get view for title item

				HistoryItemViewHolder holder;
				// A non-null convertView here is a recycled header row, because recycled views are
				// matched by view type.
				if (convertView == null) {
					view = inflater.inflate(R.layout.message_list_item_view_pinned, parent, false);
					holder = new HistoryItemViewHolder();
					holder.pinnedTitle = (TextView) view.findViewById(R.id.message_list_item_pinned_title);
					view.setTag(holder);
				}
				else {
					holder = (HistoryItemViewHolder) convertView.getTag();
					view = convertView;
				}

				holder.pinnedTitle.setText(historyItem.title);
			}
			else {

				// get view for normal item
				HistoryItemViewHolder holder;
				if (convertView == null) {
					view = inflater.inflate(R.layout.team_history_list_item_view, parent, false);
					holder = new HistoryItemViewHolder();
					holder.levelStars = (LevelStarsView) view.findViewById(R.id.team_history_item_level);
					holder.avatar = (CircleImageView) view.findViewById(R.id.team_history_list_captainavatar);
					holder.teamName = (TextView) view.findViewById(R.id.team_history_list_teamname);
					holder.captainName = (TextView) view.findViewById(R.id.team_history_list_captainname);
					holder.totalPeople = (TextView) view.findViewById(R.id.team_history_list_totalpeople);
					holder.ranking = (TextView) view.findViewById(R.id.team_history_list_ranking);
					holder.range = (TextView) view.findViewById(R.id.team_history_list_range);
					holder.teamTime = (TextView) view.findViewById(R.id.team_history_list_teamtime);
					view.setTag(holder);
				}
				else {
					view = convertView;
					holder = (HistoryItemViewHolder) convertView.getTag();
				}
				// Team rows need both user and team set, since their fields are read without
				// checks.
				UserInfo user = historyItem.user;
				TeamInfo team = historyItem.team;
				holder.captainName.setText(user.getNickName());
				holder.teamName.setText(team.getTeamName());
				// Head count, star count and ranking are fixed values, not taken from the item.
				holder.totalPeople.setText("100人");
				holder.levelStars.setStars(5);
				holder.ranking.setText("第一名");
				holder.range.setText(team.getDesc());
				// Parses the stored create time with seconds and formats it again without them.
				String timeString = DateUtils.format(DateUtils.parse(team.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
				holder.teamTime.setText(timeString);
			}
		}
		return view;
	}

	/**
	 * type defaults to 0, a team row; set 1 and a title for a section header.
	 */
	public static class HistoryItem {
		int type = 0;
		String title;
		public UserInfo user;
		public TeamInfo team;

		public void setType(int type) {
			this.type = type;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * One holder class serves both layouts: a header row fills only pinnedTitle, and a team row
	 * fills the other fields.
	 */
	class HistoryItemViewHolder {
		CircleImageView avatar;
		TextView teamName;
		TextView captainName;
		TextView totalPeople;
		TextView ranking;
		TextView range;
		TextView teamTime;
		LevelStarsView levelStars;
		TextView pinnedTitle;
	}
}
