/*
 * Stores TrainDayShowActivity's title view in its field and sends back button clicks to the
 * activity through a listener. unbind clears only the title field because the back button is never
 * stored.
 */
package com.norbenex.client.business.train;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.DayShowBackClickListener;

public class TrainDayShowActivity$$ViewBinder<T extends TrainDayShowActivity> implements ButterKnife.ViewBinder<T> {
  public TrainDayShowActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target._titleView = finder.castView(finder.findRequiredView(source, R.id.title_view_id, "field '_titleView'"), R.id.title_view_id, "field '_titleView'");
    view = finder.findRequiredView(source, R.id.back_btn_id, "method 'onBack'");
    view.setOnClickListener(new DayShowBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target._titleView = null;
  }
}
