/*
 * Looks up the list and the header container of a ClubMyFragment by resource id, casts each view
 * to its field's type and stores it on the target, while unbind sets both fields back to null.
 * Binding has to run before the fragment reads either field.
 */
package com.norbenex.client.club.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class ClubMyFragment$$ViewBinder<T extends ClubMyFragment> implements ButterKnife.ViewBinder<T> {
  public ClubMyFragment$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_id, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_id, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.my_containview_id, "field 'mMyContainView'");
    target.mMyContainView = finder.castView(view, R.id.my_containview_id, "field 'mMyContainView'");
  }
  
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mMyContainView = null;
  }
}
