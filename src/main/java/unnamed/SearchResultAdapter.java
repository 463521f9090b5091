/*
 * Lists search results or phone-contact matches, with position 0 always a header row rather than a
 * person. searchType sets the header title and whether the keyword is highlighted. A value of 0
 * labels the list as phone contacts and colors the keyword; any other value labels it as query
 * results with plain text. Rows from 1 on show an avatar, a name and a description picked by
 * describeFriend, and a tap reports that FriendInfo through SearchClickListener. Callers must put
 * a placeholder at index 0, as QueryUserResultTask does, because that entry is never drawn.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

public class SearchResultAdapter extends BaseAdapter {
    private static final String TAG = SearchResultAdapter.class.getSimpleName();
    private List<FriendInfo> friends = new ArrayList<FriendInfo>();
    private DisplayImageOptions displayOptions;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays 0, the phone-contact mode, unless set by the two-argument constructor or
     * setSearchType.
     */
    private int searchType;
    private String keyword;
    /**
     * Resolved once, in the constructor, from the skin color resource.
     */
    private int highlightColor;
    /**
     * Package-visible so SearchClickListener can read it. While it is null, taps do nothing.
     */
    SearchResultListener listener;

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    public SearchResultAdapter(Context context) {
        this.displayOptions = DisplayImageOptionsFactory.userIconOptions();
        this.context = context;
        Resources res = context.getResources();
        highlightColor = res.getColor(R.color.skin_color);
        this.inflater = LayoutInflater.from(context);
    }

    public SearchResultAdapter(Context context, int searchType) {
        this(context);
        this.searchType = searchType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getSearchType() {
        return this.searchType;
    }

    /**
     * Appends without de-duplication. The header placeholder must be part of the list passed here.
     */
    public void setFriends(List<FriendInfo> friends, boolean isClear) {
        if (isClear) {
            this.friends.clear();
        }

        this.friends.addAll(friends);
        this.notifyDataSetChanged();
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
    public boolean isEnabled(int position) {
        // Disables the header row so the ListView does not treat it as a clickable item.
        if (position == 0) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SearchViewHolder holder;
        if (convertView == null) {
            holder = new SearchViewHolder();
            convertView = inflater.inflate(R.layout.query_user_list_item_view, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.query_user_list_item_img);
            holder.nickText = (TextView) convertView.findViewById(R.id.query_user_list_item_title);
            holder.infoText = (TextView) convertView.findViewById(R.id.query_user_list_item_content);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.search_type_layout);
            holder.headerText = (TextView) convertView.findViewById(R.id.search_type_content);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.layout);

            // 添加到标签中
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }

        // 1.显示类型
        if (position == 0) { // 手机通讯录/查询结果
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);

            // 2.类型标题
            if (this.searchType == 0) {
                holder.headerText.setText("手机通讯录");
            } else {
                holder.headerText.setText("查询结果");
            }
        } else {
            // Header and content rows share one recycled layout, so both visibilities are set on
            // every bind.
            holder.headerLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);

            // 3.显示好友头像和昵称
            FriendInfo friend = this.friends.get(position);
            UserInfo userInfo = friend.getUserInfo();
            String nickName = userInfo.getNickName();
            String friendInfo = describeFriend(searchType, friend);
            // The name is highlighted in mode 1, where the keyword must be a prefix. The
            // description is highlighted in mode 0, where the keyword may appear anywhere.
            if (this.searchType == 0) {
                // 手机通讯录
                holder.nickText.setText(highlightKeyword(nickName, keyword, 1));
                holder.infoText.setText(highlightKeyword(friendInfo, keyword, 0));
            } else {
                holder.nickText.setText(nickName);
                holder.infoText.setText(friendInfo);
            }

            // 4.头像
            String url = userInfo.getIcon();
            // The click listener is then attached to the content layout, not the whole row, so the
            // header area never reports a friend.
            ImageLoader.getInstance().displayImage(url, holder.avatar, displayOptions);

            // 5.设置条目点击事件
            holder.contentLayout.setOnClickListener(new SearchClickListener(this, friend));
        }

        return convertView;
    }

    /**
     * Prefers the entry's own description, then the user's signature. Only when searchType is 0
     * does it fall back to a phone-number line built from the account; otherwise it returns an
     * empty string.
     */
    private String describeFriend(int searchType, FriendInfo friend) {
        String desc = "";
        UserInfo userInfo = friend.getUserInfo();
        if (!StringUtils.isEmpty(friend.getDesc())) {
            desc = friend.getDesc();
        } else if (!StringUtils.isEmpty(userInfo.getSign())) {
            desc = userInfo.getSign();
        } else {
            if (searchType == 0) {
                desc = "手机号：" + StringUtils.formatPhoneNumber(userInfo.getAccount());
            }
        }

        return desc;
    }

    /**
     * Colors the first occurrence of keyword only. In mode 1 the content must start with it: "cyc"
     * in "cycling" is colored at 0 to 3, but "ling" is not colored. In mode 0, "ling" is colored
     * at 3 to 7. An empty keyword or content returns the text uncolored.
     */
    private SpannableStringBuilder highlightKeyword(String content, String keyword, int mode) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (StringUtils.isEmpty(keyword) || StringUtils.isEmpty(content)) {
            return builder;
        }

        boolean suit = true;
        if (1 == mode && !content.startsWith(keyword, 0)) {
            suit = false;
        }

        if (suit) {
            int start = content.indexOf(keyword, 0);
            if (start >= 0) {
                int end = start + keyword.length();
                ForegroundColorSpan spanHighlight = new ForegroundColorSpan(highlightColor);
                // The end index is exclusive, so exactly keyword.length() characters take the
                // color.
                builder.setSpan(spanHighlight, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return builder;
    }

    static class SearchViewHolder {
        ImageView avatar;    // 头像
        TextView nickText;   // 昵称
        TextView infoText;   // 用户个签
        LinearLayout headerLayout;
        TextView headerText;
        LinearLayout contentLayout;
    }

    public interface SearchResultListener {
        void onFriendSelected(FriendInfo friend);
    }
}
