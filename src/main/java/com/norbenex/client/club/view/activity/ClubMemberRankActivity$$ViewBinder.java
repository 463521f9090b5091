/*
 * Butter Knife binder for ClubMemberRankActivity. It stores the view pager, tab strip and title
 * text in the activity's fields and attaches ClubMemberRankBackListener to the back button, which
 * gets no field. unbind clears the three fields.
 */
package com.norbenex.client.club.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.ClubMemberRankBackListener;

public class ClubMemberRankActivity$$ViewBinder<T extends ClubMemberRankActivity> implements ButterKnife.ViewBinder<T> {
  public ClubMemberRankActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.near_member_list, "field 'mViewPager'");
    // Cast to the field's declared type, CustomerViewPager. A view of another type makes bind
    // fail, naming mViewPager in the message.
    target.mViewPager = finder.castView(view, R.id.near_member_list, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_strip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tab_strip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
    // Required as well, so the layout must contain the back button even though nothing stores it.
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
    view.setOnClickListener(new ClubMemberRankBackListener(this, target));
  }

  /**
   * Only the references are cleared; the back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabStrip = null;
    target.mTitleView = null;
  }
}
