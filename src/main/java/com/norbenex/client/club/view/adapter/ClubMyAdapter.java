/*
 * Renders ClubListModel entries as club rows showing an avatar, the name with member count,
 * address, total distance and a follow toggle. getView inflates or reuses a row and lets the inner
 * holder fill it from the record. It then attaches ClubClickListener to the avatar and
 * ClubFollowClickListener to the follow area, both built with this adapter and the item. The
 * holder reads the adapter's context and imageOptions directly. The static getListener exposes the
 * ClubActionListener given to setListener.
 */
package com.norbenex.client.club.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;
import com.norbenex.client.domain.model.ClubListModel;
import com.norbenex.client.domain.model.ClubModel;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import unnamed.ClubClickListener;
import unnamed.ClubFollowClickListener;
import unnamed.DataLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.StringUtils;

/**
 * clubs list Adapter
 */
public class ClubMyAdapter  extends DataLoader<ClubListModel> {
    /**
     * 内部类-俱乐部列表项
     */
    class ClubFollowViewHolder {
        @Bind(R.id.user_icon_id)
        CircleImageView iconView;
        @Bind(R.id.name_view_id)
        TextView nameView;
        @Bind(R.id.lbs_view_id)
        TextView lbsView;
        @Bind(R.id.dis_view_id)
        TextView disView;
        @Bind(R.id.follow_view_id)
        TextView followView;
        @Bind(R.id.follow_img_id)
        ImageView followImgView;
        @Bind(R.id.follow_layout_id)
        LinearLayout followLayout;
        /**
         * The holder is non-static, so each one is tied to this adapter and uses its context and
         * imageOptions in bind.
         */
        public ClubFollowViewHolder(View view) {
            ButterKnife.bind(this, view);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        /**
         * A null record returns before touching any view, so a recycled row keeps what it showed
         * before. A null club likewise leaves the icon, name, address and distance unchanged,
         * while the follow state is still updated.
         */
        public void bind(ClubListModel record) {
            if (record == null) {
                return;
            }
            ClubModel club = record.getClub();
            if (club != null) {
                ImageLoader.getInstance().displayImage(club.getClubThumbIcon(), iconView, imageOptions);
                // The format string takes the club name and the member count as text; for example,
                // a total of 25 becomes "25" through string concatenation.
                nameView.setText(String.format(context.getString(R.string.club_name_count_format_label), club.getClubName(), "" + club.getTotalMember()));
                lbsView.setText(club.getAddress());
                String fmtDis = StringUtils.formatNumber(club.getTotalDistance(), "###.#");
                disView.setText(fmtDis);
            }
            // follow and unfollow layout
            if (record.getAttentionStatus() == 1) {
                followView.setText(R.string.unfollow_label);
                followImgView.setImageResource(R.drawable.club_follow_icon);
                followView.setTextColor(context.getResources().getColor(R.color.skin_color));
            } else {
                followView.setText(R.string.follow_label);
                followImgView.setImageResource(R.drawable.club_unfollow_icon);
                followView.setTextColor(context.getResources().getColor(R.color.color_gray_normal));
            }
        }
    }

    public interface ClubActionListener {
        void onFollowClick(ClubListModel record);
        void onClubClick(ClubListModel record);
    }
    private ClubActionListener listener = null;
    private Context context = null;
    private DisplayImageOptions imageOptions = null;

    /**
     * Returns the registered listener, which is null until setListener runs.
     */
    public static ClubActionListener getListener(ClubMyAdapter adapter) {
        return adapter.listener;
    }

    public ClubMyAdapter(Context c) {
        this.context = c;
        this.imageOptions = DisplayImageOptionsFactory.userIconOptions();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    public void setListener(ClubActionListener listener) {
        this.listener = listener;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubFollowViewHolder holder;
        // Inflates with no parent and stores the holder as the tag; a recycled view returns that
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.club_follow_history_adapter, null);
            holder = new ClubFollowViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ClubFollowViewHolder) convertView.getTag();
        }
        ClubListModel item = getItem(position);
        holder.bind(item);
        // Listeners are rebuilt on each call so a reused row acts on its current item, which may
        // be null.
        holder.iconView.setOnClickListener(new ClubClickListener(this, item));
        holder.followLayout.setOnClickListener(new ClubFollowClickListener(this, item));
        return convertView;
    }
}
