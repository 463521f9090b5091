/*
 * Renders InviteUserModel entries as selectable user rows with an avatar, a name, a kilometre
 * distance and a check icon. getView reuses or inflates a row and shows the icon as checked or
 * unchecked from the item's check flag. It enables or greys out the row from its removable flag.
 * Taps on the check icon and on the avatar go to MemberCheckClickListener and
 * MemberIconClickListener, each built with this adapter and the item. The static getListener
 * exposes the MemberCheckListener set by setListener.
 */
package com.norbenex.client.club.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;
import com.norbenex.client.domain.model.InviteUserModel;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import unnamed.DataLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.MemberCheckClickListener;
import unnamed.MemberIconClickListener;

/**
 * member selected Adapter with check action
 */
public class MemberItemAdapter  extends DataLoader<InviteUserModel> {
    /**
     * A non-static holder, created once per inflated row and kept as the row's tag.
     */
    class MemberViewHolder {
        @Bind(R.id.user_icon_id)
        CircleImageView iconView;
        @Bind(R.id.user_name_id)
        TextView nameView;
        @Bind(R.id.use_dis_id)
        TextView disView;
        @Bind(R.id.select_check_id)
        ImageView checkBox;
        public MemberViewHolder(View view) {
            ButterKnife.bind(this, view);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
    private Context context = null;
    private DisplayImageOptions imageOptions = null;

    public interface MemberCheckListener {
        void onMemberChecked(InviteUserModel record);
    }
    private MemberCheckListener listener = null;

    /**
     * Returns the registered listener, which is null until setListener is called.
     */
    public static MemberCheckListener getListener(MemberItemAdapter adapter) {
        return adapter.listener;
    }

    public MemberItemAdapter(Context c) {
        this.context = c;
        this.imageOptions = DisplayImageOptionsFactory.userIconOptions();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.select_user_adapter, null);
            holder = new MemberViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        // Reads the inherited items directly rather than through getItem; a null entry yields null
        // instead of a row.
        InviteUserModel item = this.items.get(position);
        if (item == null) {
            return null;
        }
        ImageLoader.getInstance().displayImage(item.getThumbIcon(), holder.iconView, this.imageOptions);
        holder.nameView.setText(item.getNickName());
        String distStr = formatDistance(item.getDistance());
        holder.disView.setText(distStr);
        // Only the icon reflects the check flag; the flag itself is not changed here.
        if (item.isbCheckFlag()) {
            holder.checkBox.setImageResource(R.drawable.club_check_icon);
        } else {
            holder.checkBox.setImageResource(R.drawable.club_uncheck_icon);
        }
        // True enables the row and the check icon on a white background. False disables both on
        // light gray. A disabled view does not fire its click listener, so check taps on such rows
        // are ignored even though the listener is still attached below.
        if (item.isbRemoveCheckFlag()) {
            convertView.setEnabled(true);
            convertView.setBackgroundColor(this.context.getResources().getColor(R.color.color_white));
            holder.checkBox.setEnabled(true);
        } else {
            convertView.setEnabled(false);
            holder.checkBox.setEnabled(false);
            convertView.setBackgroundColor(this.context.getResources().getColor(R.color.color_gray_light_light));
        }
        // Rebuilt on each call so a recycled row acts on its current item.
        holder.checkBox.setOnClickListener(new MemberCheckClickListener(this, item));
        holder.iconView.setOnClickListener(new MemberIconClickListener(this, item));
        return convertView;
    }

    /**
     * dis is treated as metres and truncated to whole kilometres after a '<'. For example, 2750
     * gives (int) 2.75 = 2, so "<2 km". Any value under 1000, negatives included, gives "<1 km".
     */
    private String formatDistance(float dis) {
        String ret;
        if (dis >= 1000) {
            int disKm = (int) (dis / 1000);
            ret = "<" + disKm + " km";
        } else {
            ret = "<1 km";
        }
        return ret;
    }

    /**
     * Replacing the listener does not redraw rows; listener objects built in getView reach it
     * through the static getListener.
     */
    public void setListener(MemberCheckListener listener) {
        this.listener = listener;
    }
}
