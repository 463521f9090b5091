/*
 * Shows the members of a team during a ride: avatar, gender, nickname, leader flag, ride distance
 * and distance from the current user. updateData and removeMember change the internal list, and
 * getView binds each row against the signed-in user. Taps are handed to IconClickListener and
 * RowClickListener, which call whatever MemberActionListener was passed to setListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 车队详情列表适配器
 */
public class SuspTeamDetailListAdapter extends BaseAdapter {
	private final String tag = "SuspTeamDetailListAdapter";
	/**
	 * The adapter's own list, refilled by updateData; getMembers hands out this same instance.
	 */
	private ArrayList<TeamMemberInfo> members = new ArrayList<TeamMemberInfo>();
	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Package-visible so IconClickListener and RowClickListener can read it at tap time; null
	 * means taps do nothing.
	 */
	MemberActionListener listener = null;
	private UserInfo currentUser;

	private DisplayImageOptions imageOptions;

	public SuspTeamDetailListAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		imageOptions = DisplayImageOptionsFactory.userIconOptions();
	}

	/**
	 * A null or empty list is ignored, keeping the previous rows. Otherwise the members are copied
	 * into the internal list. leader appears only in the log, and no observers are notified here,
	 * so the list view redraws on the next notify or layout.
	 */
	public void updateData(ArrayList<TeamMemberInfo> members, UserInfo leader, SportStatic track) {
		Logger.debug(tag, "updateData | leader:" + ((leader == null) ? "null" : leader.getId()));
		if (members == null || members.isEmpty()) {
			return;
		}

		this.members.clear();
		this.members.addAll(members);
	}

	/**
	 * Removal uses the member's equals. The view is notified only when something could have been
	 * removed.
	 */
	public void removeMember(TeamMemberInfo member) {
		if (member != null && this.members != null && !this.members.isEmpty()) {
			this.members.remove(member);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live internal list, so edits by the caller change what the adapter shows.
	 */
	public ArrayList<TeamMemberInfo> getMembers() {
		return members;
	}

	@Override
	public int getCount() {
		return members != null ? members.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing for a position past the end.
		return members != null && members.size() > position ? members.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuspTeamDetailHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.susp_team_detail_list_item_view, null);
			holder = new SuspTeamDetailHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.susp_detail_item_icon);

			holder.nickName = (TextView) convertView.findViewById(R.id.susp_detail_item_nick);

			holder.leaderFlag = (TextView) convertView.findViewById(R.id.susp_detail_item_leader_flage);// 车队队长标志

			holder.distance = (TextView) convertView.findViewById(R.id.susp_detail_item_cycling_distance);// 行车里程

			holder.forMyDistance = (TextView) convertView.findViewById(R.id.susp_detail_item_for_my_distance);// 与我的距离

			holder.genderIcon = (ImageView) convertView.findViewById(R.id.susp_detail_item_gender);
			holder.forMyLayout = (LinearLayout) convertView.findViewById(R.id.for_my_layout);
			holder.endStatusLayout = (LinearLayout) convertView.findViewById(R.id.end_status_layout);

			convertView.setTag(holder);
		} else {
			holder = (SuspTeamDetailHolder) convertView.getTag();
		}

		// Re-read on every bind so the "self" row follows whichever user is signed in now.
		currentUser = UserManager.peekInstance().getCurrentUser();

		TeamMemberInfo info = members.get(position);
		if (info != null && info.getUser() != null) {
			UserInfo user = info.getUser();
			// 设置用户头像
			String icon = user.getIcon();
			ImageLoader.getInstance().displayImage(icon, holder.icon, imageOptions);

			// 设置用户性别
			int resId = "1".equals(user.getGender()) ? R.drawable.woman_icon : R.drawable.man_icon;
			holder.genderIcon.setImageResource(resId);

			// 设置用户昵称
			holder.nickName.setText(StringUtils.truncate(user.getNickName(), 6));
			holder.endStatusLayout.setVisibility(View.GONE);

			// The signed-in user's own row shows "我" (me) instead of a nickname, and hides the
			// distance-to-me block while keeping its space.
			if (currentUser != null && info.getUser().getId() == currentUser.getId()) {
				holder.nickName.setText("我");
				holder.forMyLayout.setVisibility(View.INVISIBLE);

			} else if (info.getStatus() == 0) {
				holder.endStatusLayout.setVisibility(View.VISIBLE);
				holder.forMyLayout.setVisibility(View.GONE);

			} else {// 设置用户与我的距离
				holder.forMyLayout.setVisibility(View.VISIBLE);
				if (info.getForMyDistance() == -1) {
					holder.forMyDistance.setText("?");
				} else {
					holder.forMyDistance.setText(StringUtils.formatNumber(info.getForMyDistance(), "###.##"));
				}
			}

			// 设置车队队长标志
			holder.leaderFlag.setVisibility(TextView.GONE);
			if (info.getIsLeader()) {
				holder.leaderFlag.setVisibility(TextView.VISIBLE);
			}

			// 设置行车里程
			holder.distance.setText(String.format("%.2f", info.getDistance()));

			// Both listeners are rebuilt on every bind so a recycled row reports this position's
			// member.
			holder.icon.setOnClickListener(new IconClickListener(this, info));

			// 按状态设置背景
			if (info.getStatus() == 2) {
				convertView.setBackgroundResource(R.color.color_white);
			} else if (info.getStatus() == 0) {
				convertView.setBackgroundResource(R.color.color_gray_light);
			}

			convertView.setOnClickListener(new RowClickListener(this, info));
		}

		return convertView;
	}

	static class SuspTeamDetailHolder {
		ImageView icon;
		TextView leaderFlag;
		TextView nickName;
		TextView distance;
		TextView forMyDistance;
		ImageView genderIcon;
		LinearLayout forMyLayout;
		LinearLayout endStatusLayout;

	}

	public void setListener(MemberActionListener listener) {
		this.listener = listener;
	}

	/**
	 * The two callbacks receive the tapped row's member; onIconClick fires from the avatar and
	 * onItemClick from the rest of the row.
	 */
	public interface MemberActionListener {
		public void onItemClick(TeamMemberInfo info);

		public void onIconClick(TeamMemberInfo info);
	}
}
