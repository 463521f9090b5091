/*
 * Connects W1Fragment's annotated fields and click handlers to views found in the given source.
 * bind asks the finder for the version row, the serial row and the abort button. The finder
 * requires each view to exist and puts the quoted description into its error. unbind clears only
 * the two field references.
 */
package com.norbenex.client.business.cyclowatch.sub.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.CycloWatchSetItemView;

import unnamed.VersionClickListener;
import unnamed.UnbindClickListener;

public class W1Fragment$$ViewBinder<T extends W1Fragment> implements ButterKnife.ViewBinder<T> {
  public W1Fragment$$ViewBinder() {
    // Never runs; only keeps a reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_layout_id, "field 'mVerItem' and method 'onVerClick'");
    target.mVerItem = finder.castView(view, R.id.version_layout_id, "field 'mVerItem'");
    // The version row both fills mVerItem and gets a click listener built from this binder and the
    // target.
    view.setOnClickListener(new VersionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sn_layout_id, "field 'mSnItem'");
    target.mSnItem = finder.castView(view, R.id.sn_layout_id, "field 'mSnItem'");
    view = finder.findRequiredView(source, R.id.abort_btn_id, "method 'onUnbindClick'");
    // The abort button is not kept in a field; it only receives its click listener.
    view.setOnClickListener(new UnbindClickListener(this, target));
  }

  /**
   * Listeners set in bind stay on their views; only the field references are released here.
   */
  @Override public void unbind(T target) {
    target.mVerItem = null;
    target.mSnItem = null;
  }
}
