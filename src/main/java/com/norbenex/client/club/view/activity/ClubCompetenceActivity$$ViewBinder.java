/*
 * Butter Knife view binder for ClubCompetenceActivity. bind finds the radio group, the title text
 * and the right-hand title button in the source and assigns them to the activity's fields. It also
 * attaches click listeners to the right button and the back button, while unbind clears the three
 * fields.
 */
package com.norbenex.client.club.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.ClubCompetenceBackListener;
import unnamed.ClubCompetenceOkListener;

public class ClubCompetenceActivity$$ViewBinder<T extends ClubCompetenceActivity> implements ButterKnife.ViewBinder<T> {
  public ClubCompetenceActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the description string in its message, when the id is missing,
    // so the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.readio_group_id, "field 'mPulishGroup'");
    target.mPulishGroup = finder.castView(view, R.id.readio_group_id, "field 'mPulishGroup'");
    view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mOkBtn' and method 'onOK'");
    target.mOkBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mOkBtn'");
    // The listener goes on the same view that was just stored as mOkBtn, and it receives both this
    // binder and the target.
    view.setOnClickListener(new ClubCompetenceOkListener(this, target));
    // The back view is looked up only for its listener and is kept in no field.
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
    view.setOnClickListener(new ClubCompetenceBackListener(this, target));
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mPulishGroup = null;
    target.mTitleView = null;
    target.mOkBtn = null;
  }
}
