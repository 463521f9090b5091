/*
 * Shows a caller-supplied list of past teams, one row each with name, creation time, member count
 * and description. getLastSinceId exposes the sinceId of the last team in that list. Rows are
 * recycled through TeamHistoryHolder, which looks up the four text views once per inflated row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.TeamInfo;

import java.util.List;

/**
 * 车队历史记录适配器类
 */
public class TeamHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<TeamInfo> teams = null;

	/**
	 * Keeps the caller's list itself, so later additions appear after notifyDataSetChanged.
	 */
	public TeamHistoryAdapter(Context context, List<TeamInfo> teams) {
		this.context = context;
		this.teams = teams;
	}

	@Override
	public int getCount() {
		return (null == teams) ? 0 : teams.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list set this returns null; with a list set, an out-of-range position throws
		// from List.get.
		return (null == teams) ? null : teams.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns -1 when the list is null or empty, or when its last entry is null. Example: three
	 * teams whose last has sinceId 42 give 42.
	 */
	public long getLastSinceId() {
		long result = -1;

		if (null == teams || teams.isEmpty()) {
			return result;
		}

		TeamInfo info = teams.get(teams.size() - 1);
		if (null != info) {
			result = info.getSinceId();
		}

		return result;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (null == teams || teams.isEmpty()) {
			return view;
		}

		TeamHistoryHolder holder = null;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.team_history_list_adapter, null);
			holder = new TeamHistoryHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TeamHistoryHolder) view.getTag();
		}

		TeamInfo info = teams.get(position);
		if (null != info) {
			holder.teamName.setText(info.getTeamName());
			holder.createTime.setText(info.getCreateTime());
			// The count is followed by "人" (people), e.g. 5 becomes "5人".
			holder.memberCount.setText(info.getTotalCount() + "人");
			holder.description.setText(info.getDesc());
		}

		return view;
	}

	class TeamHistoryHolder {
		public TextView teamName;
		public TextView createTime;
		public TextView memberCount;
		public TextView description;

		public TeamHistoryHolder(View view) {
			// A null view leaves all four fields null.
			if (view != null) {
				teamName = (TextView) view.findViewById(R.id.team_name_id);
				createTime = (TextView) view.findViewById(R.id.team_time_id);
				memberCount = (TextView) view.findViewById(R.id.team_member_count_id);
				description = (TextView) view.findViewById(R.id.team_desp_id);
			}
		}
	}
}
