/*
 * Binds four view fields of a ClubMemberSearchFragment by resource id. It also puts click
 * listeners on the OK, clean and back views, each listener built with this binder and the target.
 * unbind nulls only the four fields; the click listeners stay set on the views.
 */
package com.norbenex.client.club.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.ClubMemberSearchBackListener;
import unnamed.ClubMemberSearchDeleteListener;
import unnamed.OkClickListener;

public class ClubMemberSearchFragment$$ViewBinder<T extends ClubMemberSearchFragment> implements ButterKnife.ViewBinder<T> {
  public ClubMemberSearchFragment$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_id, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_id, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.search_layout, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.et_query_txt, "field 'mInputView'");
    target.mInputView = finder.castView(view, R.id.et_query_txt, "field 'mInputView'");
    // The OK view both fills mOkBtn and gets a click listener, so the description used when the
    // view is missing names the field and the onOK method together.
    view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mOkBtn' and method 'onOK'");
    target.mOkBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mOkBtn'");
    view.setOnClickListener(new OkClickListener(this, target));
    // The clean and back views are not kept in fields; they are looked up only to attach their
    // listeners.
    view = finder.findRequiredView(source, R.id.btn_clean, "method 'onDelete'");
    view.setOnClickListener(new ClubMemberSearchDeleteListener(this, target));
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
    view.setOnClickListener(new ClubMemberSearchBackListener(this, target));
  }
  
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSearchLayout = null;
    target.mInputView = null;
    target.mOkBtn = null;
  }
}
