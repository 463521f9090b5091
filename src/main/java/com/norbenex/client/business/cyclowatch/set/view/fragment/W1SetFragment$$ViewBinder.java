/*
 * Generated ButterKnife binder that ButterKnife.bind uses for W1SetFragment. It looks up the
 * version row, the serial-number row and the unbind button, stores the two rows in the fragment's
 * fields and sends clicks on the version row and the button to listener objects. unbind only
 * clears the two fields.
 */
package com.norbenex.client.business.cyclowatch.set.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.UnbindClickListener;
import unnamed.VersionItemClickListener;

public class W1SetFragment$$ViewBinder<T extends W1SetFragment> implements ButterKnife.ViewBinder<T> {
  public W1SetFragment$$ViewBinder() {
    // Never true; only keeps a reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.version_layout_id, "field 'mVerItem' and method 'onVerClick'");
    target.mVerItem = finder.castView(view, R.id.version_layout_id, "field 'mVerItem'");
    view.setOnClickListener(new VersionItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sn_layout_id, "field 'mSnItem'");
    target.mSnItem = finder.castView(view, R.id.sn_layout_id, "field 'mSnItem'");
    view = finder.findRequiredView(source, R.id.abort_btn_id, "method 'onUnbindClick'");
    view.setOnClickListener(new UnbindClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mVerItem = null;
    target.mSnItem = null;
  }
}
