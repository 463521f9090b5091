/*
 * Backs the ranking list. setData replaces the item list. getView binds each result into a
 * recycled row through a ViewHolder: name, rank, distance, city, avatar, gender icon and friend
 * flag. getMaxId supplies the largest loaded ID for paging. Avatar clicks reach the item listener
 * through a RankingItemClickHandler created on each bind.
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
import com.norbenex.client.business.ranking.metadata.RankingResult;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private so RankingItemClickHandler can read it when a click happens.
     */
    ItemClickListener listener;

    /**
     * When false, each bound row's divider is made invisible.
     */
    private boolean showDivider = true;

    public RankingListAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageOptions = DisplayImageOptionsFactory.userIconOptions();
    }

    public interface ItemClickListener{
        void onItemClick(RankingResult item);
    }

    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * 获取当前数据中ID最大的值
     */
    public long getMaxId(){
        // Starts at 0, so an empty list or one with only non-positive IDs gives 0.
        // RankingRefreshListener sends this value as the since-ID for the next page.
        long max = 0;
        if (items != null && !items.isEmpty()) {
            for(RankingResult item : items){
                max = item.getId() > max ? item.getId() : max;
            }
        }

        return max;
    }

    /**
     * Never null. setData changes its contents in place.
     */
    private List<RankingResult> items = new ArrayList<RankingResult>();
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
        // The row position serves as the item ID.
        return position;
    }

    /**
     * 设置新的数据
     */
    public void setData(List<RankingResult> data){
        // Clears before adding, so passing null throws from addAll and leaves the list empty. The
        // caller must call notifyDataSetChanged afterwards.
        this.items.clear();
        this.items.addAll(data);
    }

    /**
     * Holds one row's child views, stored in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder{
        TextView nickName;
        ImageView avatar;
        TextView friendFlag;
        TextView distance;
        TextView rank;
        ImageView genderIcon;
        //城市TextView
        TextView city;
        View divider;
    }

    private DisplayImageOptions imageOptions;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle. Otherwise the cached holder
        // is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ranking_list_item_view, null);
            holder.nickName = (TextView) convertView.findViewById(R.id.ranking_list_item_nick);
            holder.avatar = (ImageView)convertView.findViewById(R.id.ranking_list_item_icon);
            holder.friendFlag = (TextView) convertView.findViewById(R.id.ranking_list_item_friend_flage);
            holder.distance = (TextView) convertView.findViewById(R.id.ranking_list_distance);
            holder.rank = (TextView) convertView.findViewById(R.id.ranking_list_ranking);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.ranking_list_gender);
            holder.city = (TextView) convertView.findViewById(R.id.ranking_list_item_city);
            holder.divider = convertView.findViewById(R.id.ranking_list_divide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RankingResult rr = (RankingResult) items.get(position);
        if (!showDivider) {
            holder.divider.setVisibility(View.INVISIBLE);
        }
        holder.nickName
                .setText(StringUtils.truncate(rr.getNickName(), 6));
        // Positions 0 to 2 get the skin color. Every other row is set back to gray, so a recycled
        // top-three row does not keep the highlight.
        if ((position == 0) || (position == 1) || (position == 2)) {
            holder.rank.setTextColor(context.getResources().getColor(
                    R.color.skin_color));
        } else {
            holder.rank.setTextColor(context.getResources().getColor(
                    R.color.color_gray));
        }
        // The distance is formatted with pattern "###" and then gets a "km" suffix.
        holder.distance.setText(StringUtils.formatNumber(rr.getDistance(),
                "###")
                + "km");
        holder.rank.setText(String.valueOf(rr.getRank()));
        //城市设值
        holder.city.setText(rr.getCity());
        //头像
        String avatarUrl = rr.getIcon();
        // The avatar is loaded by Universal Image Loader using the user-icon display options set
        // in the constructor.
        ImageLoader.getInstance().displayImage(avatarUrl, holder.avatar, imageOptions);
        int defRes = 0;
        // Gender "1" shows the woman icon. Any other value, including null, shows the man icon.
        if ("1".equals(rr.getGender()))
            defRes = R.drawable.woman_icon;
        else
            defRes = R.drawable.man_icon;
        holder.genderIcon.setImageResource(defRes);
        // The flag is hidden on every bind and shown only when the relationship is 2, so recycled
        // rows do not carry it over.
        holder.friendFlag.setVisibility(View.GONE);
        if (rr.getRelationship() == 2) {
            holder.friendFlag.setVisibility(View.VISIBLE);
        }
        // Only the avatar gets a click handler, rebuilt on each bind for the current result.
        holder.avatar.setOnClickListener(new RankingItemClickHandler(this, rr));
        return convertView;
    }
}
