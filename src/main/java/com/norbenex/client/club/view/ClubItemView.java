package com.norbenex.client.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.domain.model.ClubListModel;
import com.norbenex.client.domain.model.ClubModel;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.StringUtils;

/**
 * 俱乐部的一行：名次、图标、名称和人数、所在地、总里程
 */
public class ClubItemView extends LinearLayout {
    private TextView rankView;
    private ImageView iconView;
    private TextView nameView;
    private TextView lbsView;
    private TextView disView;

    public ClubItemView(Context context) {
        this(context, null);
    }

    public ClubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.club_item_view, this);
        rankView = (TextView) findViewById(R.id.label_view_id);
        iconView = (ImageView) findViewById(R.id.club_icon_id);
        nameView = (TextView) findViewById(R.id.club_name_id);
        lbsView = (TextView) findViewById(R.id.lbs_view_id);
        disView = (TextView) findViewById(R.id.dis_view_id);
    }

    /** 名次的可见性(View.VISIBLE / INVISIBLE / GONE) */
    public void setRankVisible(int visibility) {
        rankView.setVisibility(visibility);
    }

    public void setData(ClubListModel record) {
        if (record == null) {
            return;
        }
        rankView.setText(String.valueOf(record.getRank()));
        ClubModel club = record.getClub();
        if (club != null) {
            ImageLoader.getInstance().displayImage(club.getClubThumbIcon(), iconView, DisplayImageOptionsFactory.userIconOptions());
            nameView.setText(String.format(getContext().getString(R.string.club_name_count_format_label),
                    club.getClubName(), "" + club.getTotalMember()));
            lbsView.setText(club.getAddress());
            disView.setText(StringUtils.formatNumber(club.getTotalDistance(), "###.#") + "km");
        }
    }
}
