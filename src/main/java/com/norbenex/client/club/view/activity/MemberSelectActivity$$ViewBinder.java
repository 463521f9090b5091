/*
 * Binds MemberSelectActivity's pager, tab strip and title bar views to its fields and attaches
 * three click listeners: the search icon, the back view and the invite button. Each listener
 * object is built from this binder and the target. The invite and back views get no fields, so
 * unbind clears only the five bound fields and leaves the listeners in place.
 */
package com.norbenex.client.club.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

import unnamed.MemberSelectBackClickListener;
import unnamed.MemberSelectNextClickListener;
import unnamed.MemberSelectOkClickListener;

public class MemberSelectActivity$$ViewBinder<T extends MemberSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.near_member_list, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.near_member_list, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tab_strip, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.tab_strip, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
        // The right title button is bound as a field but receives no click listener here.
        view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mNextBtn'");
        target.mNextBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mNextBtn'");
        // The search icon's binding names onNext, which the activity uses to open member search.
        view = finder.findRequiredView(source, R.id.secondary_page_title_menu_btn, "field 'mSeachBtn' and method 'onNext'");
        target.mSeachBtn = finder.castView(view, R.id.secondary_page_title_menu_btn, "field 'mSeachBtn'");
        view.setOnClickListener(new MemberSelectNextClickListener(this, target));
        view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
        view.setOnClickListener(new MemberSelectBackClickListener(this, target));
        // The invite button is required like the title views but is located only to attach the
        // listener that runs onOk.
        view = finder.findRequiredView(source, R.id.invite_btn_id, "method 'onOk'");
        view.setOnClickListener(new MemberSelectOkClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mTabStrip = null;
        target.mTitleView = null;
        target.mNextBtn = null;
        target.mSeachBtn = null;
    }
}
