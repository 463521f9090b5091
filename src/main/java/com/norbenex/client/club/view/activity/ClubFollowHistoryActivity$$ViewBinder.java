/*
 * Butter Knife binder for ClubFollowHistoryActivity. It assigns the title text view to mTitleView
 * and puts a ClubFollowBackListener on the back button, which is found but stored in no field.
 * unbind clears mTitleView.
 */
package com.norbenex.client.club.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.ClubFollowBackListener;

public class ClubFollowHistoryActivity$$ViewBinder<T extends ClubFollowHistoryActivity> implements ButterKnife.ViewBinder<T> {
  public ClubFollowHistoryActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
    // The back view is required as well, so a layout without it makes bind throw.
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
    view.setOnClickListener(new ClubFollowBackListener(this, target));
  }

  /**
   * The back button keeps its listener; only the title reference is cleared.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
  }
}
