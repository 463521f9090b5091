/*
 * Connects the club-create fragment's layout to its fields: the create and activity buttons, the
 * menu icon and the tip text. The three clickable views each get a listener built from this binder
 * and the target, matching onCreateClub, onClubActivity and onMenuBtn named in the lookup
 * descriptions. A missing id makes findRequiredView fail with that description. unbind nulls the
 * four fields and leaves the listeners in place.
 */
package com.norbenex.client.club.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

import unnamed.ActivityClickListener;
import unnamed.CreateClickListener;
import unnamed.MenuClickListener;

public class ClubCreateFragment$$ViewBinder<T extends com.norbenex.client.club.view.fragment.ClubCreateFragment> implements ButterKnife.ViewBinder<T> {

    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.create_btn_id, "field 'createBtn' and method 'onCreateClub'");
        target.createBtn = finder.castView(view, R.id.create_btn_id, "field 'createBtn'");
        view.setOnClickListener(new CreateClickListener(this,target));
        view = finder.findRequiredView(source, R.id.activity_btn_id, "field 'activityBtn' and method 'onClubActivity'");
        target.activityBtn = finder.castView(view, R.id.activity_btn_id, "field 'activityBtn'");
        view.setOnClickListener(new ActivityClickListener(this,target));
        view = finder.findRequiredView(source, R.id.menu_btn_id, "field 'mMenuBtn' and method 'onMenuBtn'");
        target.mMenuBtn = finder.castView(view, R.id.menu_btn_id, "field 'mMenuBtn'");
        view.setOnClickListener(new MenuClickListener(this,target));
        // The tip view is only stored in a field; it gets no click listener.
        target.mClubCreateTipView = finder.castView((View) finder.findRequiredView(source, R.id.club_tip_id, "field 'mClubCreateTipView'"), R.id.club_tip_id, "field 'mClubCreateTipView'");
    }

    @Override
    public void unbind(T target) {
        target.createBtn = null;
        target.activityBtn = null;
        target.mMenuBtn = null;
        target.mClubCreateTipView = null;
    }
}
