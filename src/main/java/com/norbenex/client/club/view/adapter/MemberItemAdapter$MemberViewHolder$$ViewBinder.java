/*
 * Copies the four view references of a MemberItemAdapter row holder out of an inflated row, and
 * clears them again on unbind. ButterKnife.bind in MemberViewHolder's constructor reaches bind
 * here.
 */
package com.norbenex.client.club.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;

/**
 * MemberItemAdapter inner ViewHolder$$ViewBinder
 * : object automat binding layout view
 */
public class MemberItemAdapter$MemberViewHolder$$ViewBinder<T extends MemberItemAdapter.MemberViewHolder> implements ButterKnife.ViewBinder<T> {
    public MemberItemAdapter$MemberViewHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A missing id fails with an error naming the quoted field. castView fails if select_check_id
     * is not an ImageView or user_icon_id is not a CircleImageView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_icon_id, "field 'iconView'");
        target.iconView = finder.castView(view, R.id.user_icon_id, "field 'iconView'");
        view = finder.findRequiredView(source, R.id.user_name_id, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.user_name_id, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.use_dis_id, "field 'disView'");
        target.disView = finder.castView(view, R.id.use_dis_id, "field 'disView'");
        view = finder.findRequiredView(source, R.id.select_check_id, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.select_check_id, "field 'checkBox'");
    }

    /**
     * Nulls the four fields that bind sets, so the holder drops its views; keep this list in step
     * with bind.
     */
    @Override public void unbind(T target) {
        target.iconView = null;
        target.nameView = null;
        target.disView = null;
        target.checkBox = null;
    }
}
