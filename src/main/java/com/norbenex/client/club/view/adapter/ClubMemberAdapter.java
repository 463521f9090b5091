package com.norbenex.client.club.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.domain.model.ClubMemberModel;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.DataLoader;

/**
 * 俱乐部成员列表(当前俱乐部、成员排行、成员搜索)：头像、昵称，排行时显示名次，会长标出
 */
public class ClubMemberAdapter<P> extends DataLoader<ClubMemberModel> {

    /** 点了一个成员 */
    public interface AdapterListener {
        void onItemClick(ClubMemberModel member);
    }

    private final Context context;
    private final DisplayImageOptions imageOptions;
    private boolean rankMode = false;
    private boolean selectMode = false;
    private boolean leader = false;
    private AdapterListener adapterListener;
    private AdapterListener itemListener;

    public ClubMemberAdapter(Context context) {
        this.context = context;
        this.imageOptions = DisplayImageOptionsFactory.userIconOptions();
    }

    public void setRankMode(boolean rankMode) {
        this.rankMode = rankMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /** 当前用户是不是会长 */
    public void setLeader(boolean leader) {
        this.leader = leader;
    }

    public void setAdapterListener(AdapterListener listener) {
        this.adapterListener = listener;
    }

    public void setItemListener(AdapterListener listener) {
        this.itemListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.club_member_item, parent, false);
        }
        final ClubMemberModel item = getItem(position);
        TextView rankView = (TextView) convertView.findViewById(R.id.label_view_id);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.user_icon_id);
        TextView nameView = (TextView) convertView.findViewById(R.id.name_view_id);
        TextView expandView = (TextView) convertView.findViewById(R.id.expand_view_id);

        rankView.setVisibility(rankMode ? View.VISIBLE : View.GONE);
        rankView.setText(String.valueOf(position + 1));
        ImageLoader.getInstance().displayImage(item.getThumbIcon(), iconView, imageOptions);
        nameView.setText(item.getNickName());
        if (item.getIsLeader() == 1) {
            expandView.setText(R.string.team_leader);
            expandView.setVisibility(View.VISIBLE);
        } else {
            expandView.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(item);
                if (adapterListener != null) {
                    adapterListener.onItemClick(item);
                }
                if (itemListener != null) {
                    itemListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }
}
