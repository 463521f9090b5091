/*
 * Generated ButterKnife binder for X1SetFragment, chained between the W1 and Pro binders. bind
 * runs the W1 binding through super, then binds the wheel, light-mode and speed-filter rows. It
 * wires clicks on the wheel and light rows to listener objects. unbind clears the W1 fields
 * through super and then these three.
 */
package com.norbenex.client.business.cyclowatch.set.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.LightItemClickListener;
import unnamed.WheelItemClickListener;

public class X1SetFragment$$ViewBinder<T extends X1SetFragment> extends W1SetFragment$$ViewBinder<T> {
  public X1SetFragment$$ViewBinder() {
    // Never true; only keeps a reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.wheel_layout_id, "field 'mWheelItem' and method 'onWheelItemClick'");
    target.mWheelItem = finder.castView(view, R.id.wheel_layout_id, "field 'mWheelItem'");
    view.setOnClickListener(new WheelItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.light_model_layout_id, "field 'mLightItem' and method 'onLightItemClick'");
    target.mLightItem = finder.castView(view, R.id.light_model_layout_id, "field 'mLightItem'");
    view.setOnClickListener(new LightItemClickListener(this, target));
    // No click listener here: the speed-filter row has no @OnClick handler, and its description
    // names the field only. Its switch is wired in the fragment's bindView.
    view = finder.findRequiredView(source, R.id.speed_filter_layout_id, "field 'mSpeedItem'");
    target.mSpeedItem = finder.castView(view, R.id.speed_filter_layout_id, "field 'mSpeedItem'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mWheelItem = null;
    target.mLightItem = null;
    target.mSpeedItem = null;
  }
}
