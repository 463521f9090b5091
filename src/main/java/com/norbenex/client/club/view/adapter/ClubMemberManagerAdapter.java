/*
 * Renders ClubMemberModel entries as member rows for managing a club, recycling each row view
 * through a holder stored in its tag. getView picks the delete button or the navigation arrow from
 * the edit-mode flag and loads the avatar. It then sets a role tag and a timestamp line whose
 * label depends on whether the member is the leader. Taps on the delete button and on the row go
 * to MemberDeleteClickListener and MemberItemClickListener, each built with this adapter and the
 * row's item. The static getListener exposes the MemberActionListener given to setListener.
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
import com.norbenex.client.domain.model.ClubMemberModel;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import java.util.Date;

import unnamed.DataLoader;
import unnamed.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.MemberDeleteClickListener;
import unnamed.MemberItemClickListener;
import unnamed.UserManager;

public class ClubMemberManagerAdapter extends DataLoader<ClubMemberModel> {
    /**
     * One holder per inflated row, its fields filled by ButterKnife.bind in the constructor.
     */
    static class ClubMemberManagerViewHolder {
        @Bind(R.id.user_icon_id)
        CircleImageView iconView;
        @Bind(R.id.name_view_id)
        TextView nameView;
        @Bind(R.id.expand_view_id)
        TextView expandView;
        @Bind(R.id.time_view_id)
        TextView timeView;
        @Bind(R.id.navi_icon_id)
        ImageView naviView;
        @Bind(R.id.delete_btn_id)
        ImageView delBtn;

        public ClubMemberManagerViewHolder(View view) {
            ButterKnife.bind(this, view);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
    private Context context = null;
    private DisplayImageOptions imageOptions = null;
    /**
     * When true, rows show the delete button instead of the navigation arrow, except leader rows.
     * Change it through setEditMode so that visible rows redraw.
     */
    private boolean editMode = false;

    public interface MemberActionListener {
        void onMemberClick(ClubMemberModel record);
        void onMemberDelete(ClubMemberModel record);
    }
    private MemberActionListener listener = null;

    /**
     * Returns the registered listener, which stays null until setListener is called.
     */
    public static MemberActionListener getListener(ClubMemberManagerAdapter adapter) {
        return adapter.listener;
    }

    public ClubMemberManagerAdapter(Context c) {
        this.context = c;
        this.imageOptions = DisplayImageOptionsFactory.userIconOptions();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setListener(MemberActionListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean mode) {
        this.editMode = mode;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubMemberManagerViewHolder holder;
        // With no view to recycle, the row is inflated with no parent, so layout params on the
        // row's root are not applied. The holder is kept as the tag so the else branch can reuse
        // it.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.club_member_manager_adapter, null);
            holder = new ClubMemberManagerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ClubMemberManagerViewHolder) convertView.getTag();
        }
        ClubMemberModel item = getItem(position);
        // A null item returns null instead of a row view.
        if (item == null) {
            return null;
        }
        if (editMode) {
            holder.delBtn.setVisibility(View.VISIBLE);
            holder.naviView.setVisibility(View.GONE);
        } else {
            holder.delBtn.setVisibility(View.GONE);
            holder.naviView.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(item.getThumbIcon(), holder.iconView, this.imageOptions);
        // getCreateTime is taken as epoch milliseconds; the pattern MM-dd HH:mm gives month-day
        // and 24-hour time with no year, and the create or join label is appended after it.
        String timeFormat = DateUtils.format(new Date(item.getCreateTime()), "MM-dd HH:mm");
        String timeStr;
        // A leader row (getIsLeader() == 1) shows the leader tag and the create label. It also
        // hides the delete button even in edit mode, overriding the visibility chosen above. Any
        // other value takes the member branch.
        if (item.getIsLeader() == 1) {
            holder.expandView.setText(R.string.team_leader);
            holder.expandView.setVisibility(View.VISIBLE);
            timeStr = timeFormat + this.context.getString(R.string.create_club_label);
            holder.delBtn.setVisibility(View.GONE);
        } else {
            // Non-leaders get the 'my' tag only when UserManager reports the id as the current
            // user's. Otherwise the tag is hidden, so a recycled row drops an earlier row's tag.
            if (UserManager.getInstance().isSelf(item.getUserId())) {
                holder.expandView.setText(R.string.my_label);
                holder.expandView.setVisibility(View.VISIBLE);
            } else {
                holder.expandView.setVisibility(View.GONE);
            }
            timeStr = timeFormat + this.context.getString(R.string.join_club_label);
        }
        holder.nameView.setText(item.getNickName());
        holder.timeView.setText(timeStr);
        // Listeners are rebuilt on every call so a recycled row acts on the item it now shows.
        holder.delBtn.setOnClickListener(new MemberDeleteClickListener(this, item));
        convertView.setOnClickListener(new MemberItemClickListener(this, item));
        return convertView;
    }
}
