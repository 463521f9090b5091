/*
 * Copies the seven view references of a ClubMyAdapter club row holder out of an inflated row, and
 * clears them again on unbind. ButterKnife.bind in ClubFollowViewHolder's constructor reaches bind
 * here. As a result, the icon, text and follow views and the follow layout are all set before the
 * holder's own bind fills them.
 */
package com.norbenex.client.club.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;

/**
 * ClubMyAdapter inner ViewHolder$$ViewBinder
 * : object automat binding layout view
 */
public class ClubMyAdapter$ClubFollowViewHolder$$ViewBinder<T extends ClubMyAdapter.ClubFollowViewHolder> implements ButterKnife.ViewBinder<T> {
    public ClubMyAdapter$ClubFollowViewHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each id is found and then cast. A missing id fails with an error naming the quoted field,
     * and a wrong view type fails in castView, so follow_layout_id must be a LinearLayout and
     * user_icon_id a CircleImageView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_icon_id, "field 'iconView'");
        target.iconView = finder.castView(view, R.id.user_icon_id, "field 'iconView'");
        view = finder.findRequiredView(source, R.id.name_view_id, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.name_view_id, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.lbs_view_id, "field 'lbsView'");
        target.lbsView = finder.castView(view, R.id.lbs_view_id, "field 'lbsView'");
        view = finder.findRequiredView(source, R.id.dis_view_id, "field 'disView'");
        target.disView = finder.castView(view, R.id.dis_view_id, "field 'disView'");
        view = finder.findRequiredView(source, R.id.follow_view_id, "field 'followView'");
        target.followView = finder.castView(view, R.id.follow_view_id, "field 'followView'");
        view = finder.findRequiredView(source, R.id.follow_img_id, "field 'followImgView'");
        target.followImgView = finder.castView(view, R.id.follow_img_id, "field 'followImgView'");
        view = finder.findRequiredView(source, R.id.follow_layout_id, "field 'followLayout'");
        target.followLayout = finder.castView(view, R.id.follow_layout_id, "field 'followLayout'");
    }

    /**
     * Nulls exactly the seven fields that bind sets, dropping the holder's view references; keep
     * both lists in step.
     */
    @Override public void unbind(T target) {
        target.iconView = null;
        target.nameView = null;
        target.lbsView = null;
        target.disView = null;
        target.followView = null;
        target.followImgView = null;
        target.followLayout = null;
    }
}
