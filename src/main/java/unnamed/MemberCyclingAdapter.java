/*
 * Lists the members of a team ride with avatar, name, gender icon, leader flag and distance,
 * reusing rows through a ViewHolder stored in each row's tag. Members come in through setMembers,
 * which replaces the whole list, and tapping an avatar opens that member's profile through
 * MemberClickListener, which reads the adapter's context.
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
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MemberCyclingAdapter extends BaseAdapter {
    private static final String logTag = MemberCyclingAdapter.class.getSimpleName();
    private List<MemberCyclingInfo> members = new ArrayList<MemberCyclingInfo>();
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    /**
     * Package-private so MemberClickListener can start activities with it.
     */
    Context context;

    public MemberCyclingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Avatar loading options are built once and reused for every row.
        imageOptions = DisplayImageOptionsFactory.userIconOptions();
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

    /**
     * A null list is ignored and keeps the current rows; otherwise the list is copied in and the
     * view redrawn.
     */
    public void setMembers(List<MemberCyclingInfo> members) {
        if (members != null) {
            this.members.clear();
            this.members.addAll(members);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.team_history_detail_list_item_view, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.team_detail_list_item_icon);
            holder.nick = (TextView) convertView.findViewById(R.id.team_detail_list_item_nick);
            holder.leaderFlag = (TextView) convertView.findViewById(R.id.team_detail_list_item_leader_flage);
            holder.gender = (ImageView) convertView.findViewById(R.id.team_detail_list_item_item_gender);
            holder.distance = (TextView) convertView.findViewById(R.id.team_detail_list_item_distance);
            holder.rankImg = (ImageView) convertView.findViewById(R.id.team_detail_list_item_rank_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MemberCyclingInfo m = members.get(position);

        String icon = m.getIcon();
        // A Universal Image Loader request starts only for a non-empty icon URL.
        if (StringUtils.isNotEmpty(icon)) {
            ImageLoader.getInstance().displayImage(icon, holder.icon, imageOptions);
        }
        holder.nick.setText(m.getName());

        int genderResource = R.drawable.man_icon;
        // Gender value "1" selects the woman icon; any other value, null included, gets the man
        // icon.
        if ("1".equals(m.getGender())) {
            genderResource = R.drawable.woman_icon;
        }
        holder.gender.setImageResource(genderResource);

        // Hidden first because a recycled row may still show a previous leader's flag; shown only
        // when isLeader is 1.
        holder.leaderFlag.setVisibility(View.GONE);
        if (m.getIsLeader() == 1) {
            holder.leaderFlag.setVisibility(View.VISIBLE);
        }

        // This truncated name, at most 6 characters, replaces the full name set above and is what
        // the row shows.
        holder.nick.setText(StringUtils.truncate(m.getName(), 6));
        // Distance is shown with two decimals, so 5.1 appears as 5.10.
        holder.distance.setText(String.format("%.2f", m.getDistance()));

        // INVISIBLE rather than GONE, so the rank image still takes its space in the row.
        holder.rankImg.setVisibility(View.INVISIBLE);
        // A new listener on each bind ties the avatar to this position's member.
        holder.icon.setOnClickListener(new MemberClickListener(this, m));

        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView nick;
        TextView leaderFlag;
        ImageView gender;
        TextView distance;
        ImageView rankImg;
    }

}
