package com.norbenex.client.club.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.client.club.view.ClubItemView;
import com.norbenex.client.domain.model.ClubListModel;

import unnamed.DataLoader;

/**
 * 俱乐部排行列表：每行一个 ClubItemView，点一行交给 adapterListener
 */
public class ClubItemAdapter extends DataLoader<ClubListModel> {

    /** 点了一个俱乐部 */
    public interface AdapterListener {
        void onClubClick(ClubListModel record);
    }

    private final Context context;
    private AdapterListener adapterListener;

    public ClubItemAdapter(Context context) {
        this.context = context;
    }

    public void setAdapterListener(AdapterListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubItemView itemView = convertView instanceof ClubItemView ? (ClubItemView) convertView : new ClubItemView(context);
        final ClubListModel record = getItem(position);
        itemView.setData(record);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(record);
                if (adapterListener != null) {
                    adapterListener.onClubClick(record);
                }
            }
        });
        return itemView;
    }
}
