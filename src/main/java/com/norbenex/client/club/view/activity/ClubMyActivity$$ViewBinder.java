/*
 * Connects ClubMyActivity's title bar views to its fields and click handlers, and clears those
 * fields again on unbind. bind finds each view by id in the source and casts it into the target
 * field. Where a view carries a handler, it attaches a listener object built from this binder and
 * the target. unbind nulls only the two fields and leaves the listeners on the views.
 */
package com.norbenex.client.club.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

import unnamed.ClubMyBackClickListener;
import unnamed.ClubMyFollowHistoryClickListener;

public class ClubMyActivity$$ViewBinder<T extends ClubMyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mFollowHistoryBtn' and method 'onFollowHistory'");
        target.mFollowHistoryBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mFollowHistoryBtn'");
        view.setOnClickListener(new ClubMyFollowHistoryClickListener(this, target));
        // The back view has no field; it is located only so its click listener can be attached.
        view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
        view.setOnClickListener(new ClubMyBackClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mTitleView = null;
        target.mFollowHistoryBtn = null;
    }
}
