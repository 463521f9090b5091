/*
 * Lists friends that can be invited into a team, showing each one's avatar, nickname, a fixed
 * level label and either a check box or a status text. setMembers hands over the list and getView
 * draws one row per member from its in-team, invited and checked flags. This adapter only reads
 * those flags; no click handling is set up here.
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
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 车队 选择车友 列表
 *
 */
public class TeamEditUsersAdapter extends BaseAdapter {
	private final String tag = "TeamEditUsersAdapter";
	private ArrayList<TeamMemberInfo> members = new ArrayList<TeamMemberInfo>();
	LayoutInflater inflater = null;

	private DisplayImageOptions imageOptions;
	
	public TeamEditUsersAdapter(Context context) {
		inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageOptions = DisplayImageOptionsFactory.userIconOptions();
	}
	
	
	/**
	 * 设置邀请车友
	 * @param members
	 */
	public void setMembers(ArrayList<TeamMemberInfo> members) {
		// Keeps the caller's list rather than a copy and does not notify, so the caller must call
		// notifyDataSetChanged to redraw. Null makes the adapter empty.
		this.members = members;
	}

	
	@Override
	public int getCount() {
		return members != null ? members.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return members != null && members.size() > position ? members
				.get(position) : null;
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamEditUserHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.team_edit_user_item_view,
					parent, false);
			holder = new TeamEditUserHolder();

			holder.icon = (ImageView) convertView
					.findViewById(R.id.team_edit_user_icon);

			holder.nickName = (TextView) convertView
					.findViewById(R.id.team_edit_user_nick_name); // 用户昵称

			holder.level = (TextView) convertView
					.findViewById(R.id.team_edit_user_level); // 用户级别

			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.team_edit_user_check); // 选中标志
			
			holder.status = (TextView) convertView
		 			.findViewById(R.id.team_edit_item_status); // 组队状态      

			convertView.setTag(holder);
		} else {
			holder = (TeamEditUserHolder) convertView.getTag();
			// A recycled row first gets the default user_icon so the previous person's avatar is
			// not shown while the new one loads.
			holder.icon.setImageResource(R.drawable.user_icon);
		}

		TeamMemberInfo info = members.get(position);
		// A row is filled only when the member reports isValid(). Otherwise the recycled row's
		// content stays as it was.
		if (info != null && info.isValid()) {
			UserInfo user = info.getUser(); //组队成员
			String icon = user.getIcon();

			ImageLoader.getInstance().displayImage(icon, holder.icon, imageOptions);

			holder.nickName.setText(user.getNickName()); // 用户昵称
			
			// Every row gets the same level label, whatever the user's data.
			holder.level.setText("初级大神"); // 用户级别标签
			
			//设置组队状态
			if(info.getInTeamFlage()) { //已组队
				holder.checkIcon.setVisibility(View.GONE);
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText("已组队");
			} else if(info.getInvitedFlage()) { //已邀请
				holder.checkIcon.setVisibility(View.GONE);
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText("已邀请");
				
			} else { //未加入或未邀请
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.status.setVisibility(View.GONE);
			}
			
			// 设置选中状态
			if (info.getCheckedFlage()) {
				holder.checkIcon.setImageResource(R.drawable.checkbox_checked);
			} else {
				holder.checkIcon.setImageResource(R.drawable.checkbox_unchecked);
			}
		}
		return convertView;
	}

	static class TeamEditUserHolder {
		ImageView icon;
		TextView nickName; // 用户昵称
		TextView level; // 级别标签
		ImageView checkIcon; // 选中标志
 		TextView status; // 组队状态  
	}

}
