package com.norbenex.client.club.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.client.club.view.ClubItemView;
import com.norbenex.client.domain.model.ClubListModel;

import unnamed.DataLoader;

/**
 * 俱乐部搜索结果：每行一个 ClubItemView(不显示名次)，点一行记下选中项并交给 itemClickListener
 */
public class ClubFollowAdapter extends DataLoader<ClubListModel> {

    private final Context context;
    private View.OnClickListener itemClickListener;

    public ClubFollowAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubItemView itemView = convertView instanceof ClubItemView ? (ClubItemView) convertView : new ClubItemView(context);
        final ClubListModel record = getItem(position);
        itemView.setRankVisible(View.GONE);
        itemView.setData(record);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(record);
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });
        return itemView;
    }
}
