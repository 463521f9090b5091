/*
 * Binds the one list view of a MemberListFragment: bind fetches it by id, throwing if the layout
 * lacks it, and casts it into mListView, while unbind sets that field back to null.
 */
package com.norbenex.client.club.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.listview.XListView;

public class MemberListFragment$$ViewBinder<T extends com.norbenex.client.club.view.fragment.MemberListFragment> implements ButterKnife.ViewBinder<T> {
  public MemberListFragment$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_id, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_id, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
