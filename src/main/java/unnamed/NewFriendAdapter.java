/*
 * Backs the new-friends list, where each FriendInfo carries a status that decides the row's right
 * side: 0 shows an add button, 1 a waiting-for-verification label, 2 an added label, and 3 an
 * accept button. setFriends either replaces the list or merges in entries not yet present and
 * re-sorts them with FriendParse.NewFriendComparator. The mark methods change one user's status in
 * place by user id, and removeFriend drops one entry. Button taps go through AddButtonListener to
 * the NewFriendActionListener given by setListener, and each change that alters the list calls
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.friend.metadata.FriendParse;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NewFriendAdapter extends BaseAdapter {
    private static final String TAG = NewFriendAdapter.class.getSimpleName();
    private List<FriendInfo> friends = new ArrayList<FriendInfo>();
    private DisplayImageOptions displayOptions;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read in getView. A value of 1 hides both the button and the status label on every row; any
     * other value shows them according to status.
     */
    private int mode; // 0--都显示按钮 1--都不显示

    /**
     * Also read by AddButtonListener. While it is null, button taps do nothing.
     */
    public NewFriendActionListener listener;

    public void setListener(NewFriendActionListener listener) {
        this.listener = listener;
    }

    public NewFriendAdapter(Context context) {
        this.displayOptions = DisplayImageOptionsFactory.userIconOptions();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The clearing path keeps the given list as it is, with no de-duplication or sorting. Only the
     * appending path de-duplicates and sorts.
     */
    public void setFriends(List<FriendInfo> friends, boolean isClear) {
        // 1.是否清空
        if (isClear) {
            this.friends.clear();
            this.friends.addAll(friends);
            this.notifyDataSetChanged();
        } else {
            // 2.添加去重设置
            addUniqueFriends(friends);
        }
    }

    /**
     * Duplicates are found with List.contains, so what counts as a duplicate is whatever
     * FriendInfo.equals decides. Sorting and refresh run only if at least one entry was new, so a
     * page made only of duplicates leaves order and display untouched.
     */
    private void addUniqueFriends(List<FriendInfo> newFriends) {
        if (newFriends == null || newFriends.isEmpty()) {
            return;
        }

        boolean isAdded = false;
        for (FriendInfo friend : newFriends) {
            // 判断是否重复
            if (!this.friends.contains(friend)) {
                this.friends.add(friend);
                isAdded = true;
            }
        }

        if (isAdded) {
            // 排序
            Collections.sort(this.friends, new FriendParse.NewFriendComparator());
            this.notifyDataSetChanged();
        }
    }

    /**
     * Updates the first entry whose user id matches. Its description is replaced only by a
     * non-empty desc, and -1 means no user. If no entry matches, only status 1 with a non-null
     * newFriend inserts that entry at index 0, unsorted; every other unmatched call does nothing.
     */
    private void updateFriendStatus(int userId, int status, String desc, FriendInfo newFriend) {
        if (this.friends == null || this.friends.isEmpty() || userId == -1) {
            return;
        }

        boolean isUpdated = false;
        for (FriendInfo friend : this.friends) {
            UserInfo user = friend.getUserInfo();
            if (user.getId() != userId) {
                continue;
            }

            // 设置状态
            isUpdated = true;
            friend.setFriendStatus(status);

            if (!StringUtils.isEmpty(desc)) {
                friend.setDesc(desc);
            }

            // 跳出循环
            break;
        }

        if (isUpdated) {
            this.notifyDataSetChanged();
        } else {
            // 未找到对应的用户,则添加到列表头部
            if (1 == status && newFriend != null) {
                this.friends.add(0, newFriend);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除指定的用户
     * @param userId
     */
    public void removeFriend(int userId) {
        if (this.friends == null || this.friends.isEmpty() || userId == -1) {
            return;
        }

        // Removes at most the first entry with this user id. It goes through the iterator so the
        // list is not changed under the loop, and it refreshes only if something was removed.
        boolean isRemoved = false;
        for (Iterator<FriendInfo> iterator = this.friends.iterator(); iterator.hasNext();) {
            FriendInfo friend = iterator.next();
            if (friend.getUserInfo().getId() == userId) {
                isRemoved = true;
                iterator.remove();
                break;
            }
        }

        if (isRemoved) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Sets status 2 with a fixed description. newFriend is null here, so an unknown id is ignored.
     */
    public void markAdded(int userId) {
        updateFriendStatus(userId, 2, "对方请求加你为好友", null);
    }

    /**
     * Sets status 3, which shows the accept button. desc replaces the description only when it is
     * non-empty.
     */
    public void markAwaitingAccept(int userId, String desc) {
        updateFriendStatus(userId, 3, desc, null);
    }

    /**
     * Sets status 1. This is the only mark method that can add an unknown user, and it puts that
     * user at the top of the list.
     */
    public void markPendingVerification(int userId, String desc, FriendInfo friend) {
        updateFriendStatus(userId, 1, desc, friend);
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        NewFriendViewHolder holder;
        // Recycled rows reuse the holder stored in their tag, so every visibility below is set
        // again on each bind.
        if (convertView == null) {
            holder = new NewFriendViewHolder();
            convertView = inflater.inflate(R.layout.new_user_list_item_view, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.query_user_list_item_img);
            holder.nickText = (TextView) convertView.findViewById(R.id.query_user_list_item_title);
            holder.infoText = (TextView) convertView.findViewById(R.id.query_user_list_item_content);
            holder.addButton = (ImageButton) convertView.findViewById(R.id.query_user_list_item_add);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.statusText = (TextView) convertView.findViewById(R.id.user_status);

            convertView.setTag(holder);
        } else {
            holder = (NewFriendViewHolder) convertView.getTag();
        }

        // 1.根据当前位置,获取到当前详细好友信息
        FriendInfo friend = friends.get(position);
        UserInfo userInfo = friend.getUserInfo();

        // 2.头像显示
        String url = userInfo.getIcon();
        ImageLoader.getInstance().displayImage(url, holder.avatar, displayOptions);

        // 3.昵称标题
        holder.nickText.setText(userInfo.getNickName());

        // 4.备注信息
        holder.infoText.setText(friend.getDesc());

        // 5. 显示添加按钮
        if (mode == 1) { // mode为1,不显示按钮
            holder.addButton.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
        } else {
            // Statuses outside 0 to 3 set no visibility and keep whatever the recycled row showed.
            // A click listener is attached for every status, but it acts only for 0 and 3; for 1
            // and 2 the button is hidden.
            int status = friend.getFriendStatus();
            if (status == 0) { // 显示添加按钮
                holder.addButton.setImageResource(R.drawable.selector_add_friend_bg);
                holder.addButton.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
            } else if (1 == status) {
                // 状态显示
                holder.addButton.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("等验证");
            } else if (2 == status) { // 已经添加
                // 状态显示
                holder.addButton.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("已添加");
            } else if (3 == status) { // 等待允许
                holder.addButton.setImageResource(R.drawable.selector_accept_friend_bg);
                holder.addButton.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
            }

            // 添加按钮事件
            holder.addButton.setOnClickListener(new AddButtonListener(friend, status));
        }
        return convertView;
    }

    static class NewFriendViewHolder {
        RelativeLayout layout;
        ImageView avatar;
        TextView nickText;
        TextView infoText;
        ImageButton addButton;
        TextView statusText;
    }

    /**
     * An inner class, so that it can reach the adapter's listener field. The status it keeps is
     * the one captured when the row was bound.
     */
    class AddButtonListener implements View.OnClickListener {
        private FriendInfo friend;
        private int status;

        public AddButtonListener(FriendInfo friend, int status) {
            this.friend = friend;
            this.status = status;
        }

        @Override
        public void onClick(View view) {
            // The id check limits the action to the add/accept button.
            switch (view.getId()) {
                case R.id.query_user_list_item_add:
                    if (listener != null) {
                        if (status == 0) { //添加朋友
                            listener.onAddFriend(friend);
                        } else if (3 == status) { // 允许申请
                            // Accepting passes only the user id, while adding passes the whole
                            // entry.
                            listener.onAcceptRequest(friend.getUserInfo().getId());
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Implemented by the hosting screen to send add and accept requests.
     */
    public interface NewFriendActionListener {
        public void onAddFriend(FriendInfo friend);

        public void onAcceptRequest(int userId);
    }
}
