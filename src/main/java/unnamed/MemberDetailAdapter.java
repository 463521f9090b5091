/*
 * Backs a list of team members whose rows show avatar, nickname, a signature cut to 14 characters,
 * gender icon, leader flag and a join-status label. setMembers loads the list and getView binds
 * one row per member, reusing recycled rows through MemberDetailHolder. Tapping an avatar opens
 * that member's profile through UserProfileClickListener, which reads this adapter's context.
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
import java.util.List;

/**
 * 成员列表
 */
public class MemberDetailAdapter extends BaseAdapter {
	private static final String TAG = MemberDetailAdapter.class.getSimpleName();
	/**
	 * Owned by the adapter and only refilled by setMembers, so changes to the caller's list
	 * afterwards do not reach the rows.
	 */
	private List<TeamMemberInfo> members = new ArrayList<TeamMemberInfo>();
	private LayoutInflater inflater;
	Context context;
	private DisplayImageOptions imageOptions;

	public MemberDetailAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.imageOptions = DisplayImageOptionsFactory.userIconOptions();
	}

	/**
	 * A null argument is ignored and the old rows stay; an empty list clears every row and still
	 * notifies.
	 */
	public void setMembers(List<TeamMemberInfo> members) {
		if (members != null) {
			this.members.clear();
			this.members.addAll(members);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberDetailHolder holder;
		View view;
		// A new row gets its child views looked up once and stored as the tag; a recycled row
		// reuses that holder.
		if (null == convertView) {
			holder = new MemberDetailHolder();
			view = inflater.inflate(R.layout.team_detail_member_list_item_view, null, false);
			holder.nickName = (TextView) view.findViewById(R.id.detail_item_nick);
			holder.icon = (ImageView) view.findViewById(R.id.detail_item_icon);
			holder.leaderFlag = (TextView) view.findViewById(R.id.detail_item_leader_flage);
			holder.genderIcon = (ImageView) view.findViewById(R.id.detail_item_gender);
			holder.sign = (TextView) view.findViewById(R.id.detail_item_sign);
			holder.joinStatus = (TextView) view.findViewById(R.id.detail_item_join_status);
			view.setTag(holder);
		} else {
			holder = (MemberDetailHolder) convertView.getTag();
			view = convertView;
		}

		// 车队成员
		TeamMemberInfo member = members.get(position);
		UserInfo user = member.getUser();
		// Text, images and the leader flag are set only when the member has a user attached.
		if (null != user) {
			String icon = user.getIcon();

			ImageLoader.getInstance().displayImage(icon, holder.icon, imageOptions);

			holder.nickName.setText(user.getNickName());
			holder.joinStatus.setText(getJoinStatusText(member.getStatus()));
			holder.sign.setText(StringUtils.truncate(user.getSign(), 14));

			// Gender "1" selects woman_icon; any other value, including null, selects man_icon.
			int resId = "1".equals(user.getGender()) ? R.drawable.woman_icon : R.drawable.man_icon;
			holder.genderIcon.setImageResource(resId);

			// Reset first because recycled rows may still show the flag from an earlier leader.
			holder.leaderFlag.setVisibility(View.INVISIBLE);
			if (member.getIsLeader()) {
				holder.leaderFlag.setVisibility(View.VISIBLE);
			}
		}

		// Status 1, the value labelled as joined, gets a white background; every other status gets
		// light gray.
		if (member.getStatus() == 1) {
			view.setBackgroundResource(R.color.color_white);
		} else {
			view.setBackgroundResource(R.color.color_gray_light);
		}

		// A fresh listener is attached on each bind, replacing the one from a recycled row, so the
		// tap opens this position's user.
		holder.icon.setOnClickListener(new UserProfileClickListener(this, user));

		return view;
	}

	/**
	 * Maps 0 to not joined, 1 to joined, 2 to refused and 3 to invitation not sent; any other
	 * value yields an empty label.
	 */
	private String getJoinStatusText(int status) {
		String statusText = "";
		switch (status) {
		case 0:
			statusText = "未加入";
			break;
		case 1:
			statusText = "已加入";
			break;
		case 2:
			statusText = "已拒绝";
			break;
		case 3:
			statusText = "未发出邀请";
			break;
		}
		return statusText;
	}

	class MemberDetailHolder {
		TextView nickName;
		ImageView icon;
		ImageView genderIcon;
		TextView leaderFlag;
		TextView joinStatus;
		TextView sign;
	}

}
