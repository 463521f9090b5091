/*
 * Binds the club-info form's views into the fragment's fields and attaches its click listeners,
 * looking up each view by id through the ButterKnife finder. bind must run on an inflated layout,
 * because findRequiredView fails when an id is missing, and the description string names the field
 * or method in that failure. unbind clears the six view fields but leaves the listeners set on the
 * views.
 */
package com.norbenex.client.club.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

import unnamed.ClubAddInfoBackListener;
import unnamed.ClubAddInfoIconListener;
import unnamed.NextClickListener;
import unnamed.StatusClickListener;

public class ClubAddInfoFragment$$ViewBinder<T extends com.norbenex.client.club.view.fragment.ClubAddInfoFragment> implements ButterKnife.ViewBinder<T> {

    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one view reference serves both the field cast and the listener, so icon taps go to
        // ClubAddInfoIconListener, built from this binder and the target.
        view = finder.findRequiredView(source, R.id.club_icon_id, "field 'mIconView' and method 'onClubIcon'");
        target.mIconView = finder.castView(view, R.id.club_icon_id, "field 'mIconView'");
        view.setOnClickListener(new ClubAddInfoIconListener(this,target));
        target.mNameView = finder.castView((View) finder.findRequiredView(source, R.id.club_name_id, "field 'mNameView'"), R.id.club_name_id, "field 'mNameView'");
        target.mDespView = finder.castView((View) finder.findRequiredView(source, R.id.club_desp_view_id, "field 'mDespView'"), R.id.club_desp_view_id, "field 'mDespView'");
        target.mTitleView = finder.castView((View) finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'"), R.id.secondary_page_title_text, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mRightBtn' and method 'onNext'");
        target.mRightBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mRightBtn'");
        view.setOnClickListener(new NextClickListener(this,target));
        view = finder.findRequiredView(source, R.id.club_status_btn_id, "field 'mClubStatusBtn' and method 'onModifyClubStatus'");
        target.mClubStatusBtn = finder.castView(view, R.id.club_status_btn_id, "field 'mClubStatusBtn'");
        view.setOnClickListener(new StatusClickListener(this,target));
        // The back button is looked up only to attach a listener and no field holds it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'OnBack'");
        view.setOnClickListener(new ClubAddInfoBackListener(this,target));
    }

    @Override
    public void unbind(T target) {
        target.mIconView = null;
        target.mNameView = null;
        target.mDespView = null;
        target.mTitleView = null;
        target.mRightBtn = null;
        target.mClubStatusBtn = null;
    }
}
