package com.norbenex.client.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.domain.model.ClubMemberModel;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 成员排行上方"我"的一行
 */
public class ClubMemberRankItemView extends LinearLayout {
    private ImageView iconView;
    private TextView nameView;
    private TextView labelView;

    public ClubMemberRankItemView(Context context) {
        this(context, null);
    }

    public ClubMemberRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.club_member_item, this);
        iconView = (ImageView) findViewById(R.id.user_icon_id);
        nameView = (TextView) findViewById(R.id.name_view_id);
        labelView = (TextView) findViewById(R.id.label_view_id);
        findViewById(R.id.expand_view_id).setVisibility(View.GONE);
    }

    public void setMemberData(ClubMemberModel member) {
        if (member == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(member.getThumbIcon(), iconView, DisplayImageOptionsFactory.userIconOptions());
        nameView.setText(member.getNickName());
        labelView.setText(R.string.my_label);
    }
}
