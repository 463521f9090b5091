/*
 * ButterKnife binder for SportStatusLayout: bind fills mGpsView and mWatchView from the required
 * children with those ids and puts a click listener on the watch child only; unbind clears both
 * fields.
 */
package com.norbenex.client.sport.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.WatchStatusClickListener;

public class SportStatusLayout$$ViewBinder<T extends SportStatusLayout> implements ButterKnife.ViewBinder<T> {
  public SportStatusLayout$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gps_layout_id, "field 'mGpsView'");
    target.mGpsView = finder.castView(view, R.id.gps_layout_id, "field 'mGpsView'");
    view = finder.findRequiredView(source, R.id.watch_layout_id, "field 'mWatchView' and method 'onWatch'");
    target.mWatchView = finder.castView(view, R.id.watch_layout_id, "field 'mWatchView'");
    // The GPS child gets no listener here; taps on its inner label are wired by GpsStatusView's
    // own binder.
    view.setOnClickListener(new WatchStatusClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mGpsView = null;
    target.mWatchView = null;
  }
}
