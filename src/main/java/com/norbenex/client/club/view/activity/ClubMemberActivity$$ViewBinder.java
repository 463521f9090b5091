/*
 * Butter Knife binder for ClubMemberActivity. bind finds the member list, the title and the right
 * title button and stores them in the activity's fields. It attaches
 * ClubMemberManagerClickListener to the right button and ClubMemberBackListener to the back
 * button, and unbind nulls the three fields.
 */
package com.norbenex.client.club.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.ClubMemberBackListener;
import unnamed.ClubMemberManagerClickListener;

public class ClubMemberActivity$$ViewBinder<T extends ClubMemberActivity> implements ButterKnife.ViewBinder<T> {
  public ClubMemberActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_id, "field 'mListView'");
    // castView casts to the field's declared type, XListView here. A view of another type makes
    // bind fail with the description in the message.
    target.mListView = finder.castView(view, R.id.listview_id, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
    // The same view becomes mManagerBtn and receives the click listener, so the label the activity
    // changes is on the clicked button.
    view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mManagerBtn' and method 'onManager'");
    target.mManagerBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mManagerBtn'");
    view.setOnClickListener(new ClubMemberManagerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
    view.setOnClickListener(new ClubMemberBackListener(this, target));
  }

  /**
   * Listeners stay attached to the views; only the references are cleared.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTitleView = null;
    target.mManagerBtn = null;
  }
}
