/*
 * Binds ClubShowActivity's pager, tab strip and title bar views into its fields, and attaches
 * click listeners for the search and back actions. Each view is found by id in the source and cast
 * into the target field. The right title button gets both a field and the search listener, while
 * the back view gets only a listener. unbind nulls the four fields and leaves the listeners in
 * place.
 */
package com.norbenex.client.club.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

import unnamed.ClubShowBackClickListener;
import unnamed.ClubShowSearchClickListener;

public class ClubShowActivity$$ViewBinder<T extends ClubShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The pager is looked up under the near_member_list id, the same id MemberSelectActivity's
        // binder uses for its pager.
        view = finder.findRequiredView(source, R.id.near_member_list, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.near_member_list, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tab_strip, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.tab_strip, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mNextBtn' and method 'onSearch'");
        target.mNextBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mNextBtn'");
        view.setOnClickListener(new ClubShowSearchClickListener(this, target));
        view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
        view.setOnClickListener(new ClubShowBackClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mTabStrip = null;
        target.mTitleView = null;
        target.mNextBtn = null;
    }
}
