/*
 * Copies the six view references of a ClubMemberManagerAdapter row holder out of an inflated row,
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor reaches bind here,
 * so every holder field is set before getView uses it.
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
 * ClubMemberManagerAdapter inner ViewHolder$$ViewBinder
 * : object automat binding layout view
 */
public class ClubMemberManagerAdapter$ClubMemberManagerViewHolder$$ViewBinder<T extends ClubMemberManagerAdapter.ClubMemberManagerViewHolder> implements ButterKnife.ViewBinder<T> {
    public ClubMemberManagerAdapter$ClubMemberManagerViewHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each field takes two steps. findRequiredView fails with an error naming the quoted field
     * when the id is absent from source. castView fails when the found view does not match the
     * field's type, so user_icon_id must be a CircleImageView and delete_btn_id an ImageView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_icon_id, "field 'iconView'");
        target.iconView = finder.castView(view, R.id.user_icon_id, "field 'iconView'");
        view = finder.findRequiredView(source, R.id.name_view_id, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.name_view_id, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.expand_view_id, "field 'expandView'");
        target.expandView = finder.castView(view, R.id.expand_view_id, "field 'expandView'");
        view = finder.findRequiredView(source, R.id.time_view_id, "field 'timeView'");
        target.timeView = finder.castView(view, R.id.time_view_id, "field 'timeView'");
        view = finder.findRequiredView(source, R.id.navi_icon_id, "field 'naviView'");
        target.naviView = finder.castView(view, R.id.navi_icon_id, "field 'naviView'");
        view = finder.findRequiredView(source, R.id.delete_btn_id, "field 'delBtn'");
        target.delBtn = finder.castView(view, R.id.delete_btn_id, "field 'delBtn'");
    }

    /**
     * Nulls the same six fields that bind sets, so the holder stops referring to the row's views;
     * a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.iconView = null;
        target.nameView = null;
        target.expandView = null;
        target.timeView = null;
        target.naviView = null;
        target.delBtn = null;
    }
}
