/*
 * Fills a ListView with the user's friends, one row per FriendInfo. Each row shows the avatar, the
 * nickname, the combined distance with average speed, and a letter header above the first friend
 * of each initial group. setFriends replaces or extends the backing list and refreshes it. getView
 * recycles rows through a view holder and gives each row a FriendClickListener, which reads the
 * package-visible context field to start the detail screen. The header is drawn by comparing each
 * row's initial with the row above it, so the list must already be ordered by pinyin or headers
 * repeat.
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
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {
    private static final String TAG = FriendListAdapter.class.getSimpleName();
    private List<FriendInfo> friendList = new ArrayList<FriendInfo>();
    private DisplayImageOptions displayOptions;
    /**
     * Package-visible so FriendClickListener can start activities with it. The inflater is built
     * from it as well.
     */
    Context context;

    private LayoutInflater inflater;

    public FriendListAdapter(Context context) {
        this.displayOptions = DisplayImageOptionsFactory.userIconOptions();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * With isClear true the list is replaced. Otherwise entries are appended after the current
     * ones with no duplicate check, so appending the same page twice shows each friend twice.
     */
    public void setFriends(List<FriendInfo> friends, boolean isClear) {
        if (isClear) {
            friendList.clear();
        }

        friendList.addAll(friends);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friendList.size();
    }

    @Override
    public Object getItem(int i) {
        return friendList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids shift whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        FriendViewHolder holder;
        // convertView is null only for a freshly built row. Recycled rows reuse the holder kept in
        // their tag, so every view below must be set on each call, including the header's
        // visibility.
        if (convertView == null) {
            holder = new FriendViewHolder();
            convertView = inflater.inflate(R.layout.friend_main_my_friend_list_item_view, null, false);
            holder.pinyinLayout = (LinearLayout) convertView.findViewById(R.id.pinyin_layout);
            holder.pinyinText = (TextView) convertView.findViewById(R.id.pinyin_txt);
            holder.avatar = (ImageView) convertView.findViewById(R.id.friend_main_list_item_img);
            holder.nickText = (TextView) convertView.findViewById(R.id.friend_main_list_item_title);
            holder.infoText = (TextView) convertView.findViewById(R.id.friend_main_list_item_content);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        // 1.根据当前位置获取到当前详细好友信息
        final FriendInfo friend = friendList.get(position);
        UserInfo userInfo = friend.getUserInfo();

        // 2.头像
        String url = userInfo.getIcon();
        ImageLoader.getInstance().displayImage(url, holder.avatar, displayOptions);

        // 3.显示昵称
        holder.nickText.setText(userInfo.getNickName());

        // 4.骑行距离,平均速度
        StringBuffer infoBuffer = new StringBuffer();
        // The shown distance sums solo and team distance. For example, 12.5 + 3.25 is formatted
        // with %.2f as "15.75km".
        float totalDistance = userInfo.getCyclingDistance() + userInfo.getTeamDistance();
        infoBuffer.append("骑行距离").append(String.format("%.2f", totalDistance)).append(
                "km").append(
                ",").append("平均速度").append(
                String.format("%.2f", userInfo.getCyclingAvgSpeed())).append("km/h");
        holder.infoText.setText(infoBuffer.toString());

        // 5.联系人分组通讯录
        String firstLetter = StringUtils.getFirstLetter(userInfo.getPinyin());
        String previousLetter;
        // Row 0 has no row above and compares against a single space, so it shows its header
        // unless its own initial is a space.
        if ((position - 1) >= 0) {
            UserInfo previousUser = friendList.get(position - 1).getUserInfo();
            previousLetter = StringUtils.getFirstLetter(previousUser.getPinyin());
        } else {
            previousLetter = " ";
        }
        // A header appears only where the initial differs from the row above. For example, rows
        // with initials A, A, B show headers on rows 0 and 2.
        if (!previousLetter.equals(firstLetter)) {
            holder.pinyinLayout.setVisibility(View.VISIBLE);
            holder.pinyinText.setText(firstLetter);
        } else {
            holder.pinyinLayout.setVisibility(View.GONE);
        }

        // 6.给这个条目设置单击事件,跳转入到用户信息
        convertView.setOnClickListener(new FriendClickListener(this, friend));
        // The click listener is replaced on every bind, so a recycled row opens the friend it now
        // shows, not the one it was first built for.
        return convertView;
    }

    static class FriendViewHolder {
        LinearLayout pinyinLayout;
        TextView pinyinText;
        ImageView avatar;
        TextView nickText;
        TextView infoText;
    }

}
