/*
 * Generated ButterKnife binder for X1ProSetFragment. bind first runs the X1 and W1 binders through
 * super, then binds the show, auto power-down and W1 rows. It wires clicks on the show and W1 rows
 * only; the power-down row's switch is wired later in the fragment's bindView. unbind clears the
 * parent fields first, then these three.
 */
package com.norbenex.client.business.cyclowatch.set.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.ShowItemClickListener;
import unnamed.W1ItemClickListener;

public class X1ProSetFragment$$ViewBinder<T extends X1ProSetFragment> extends X1SetFragment$$ViewBinder<T> {
  public X1ProSetFragment$$ViewBinder() {
    // Never true; only keeps a reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent fields are bound first, so a missing id at any level fails before this level's
    // lookups.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.show_layout_id, "field 'mShowItem' and method 'onShowClick'");
    target.mShowItem = finder.castView(view, R.id.show_layout_id, "field 'mShowItem'");
    view.setOnClickListener(new ShowItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.auto_power_down_id, "field 'mPowerDownItem'");
    target.mPowerDownItem = finder.castView(view, R.id.auto_power_down_id, "field 'mPowerDownItem'");
    view = finder.findRequiredView(source, R.id.w1_layout_id, "field 'mW1Item' and method 'onW1Click'");
    target.mW1Item = finder.castView(view, R.id.w1_layout_id, "field 'mW1Item'");
    view.setOnClickListener(new W1ItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mShowItem = null;
    target.mPowerDownItem = null;
    target.mW1Item = null;
  }
}
