/*
 * ButterKnife binder for GpsStatusView: bind looks up the required child by id, casts it into
 * mGpsStatusView and attaches a click listener built from this binder and the target; unbind
 * clears the field.
 */
package com.norbenex.client.sport.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.GpsStatusClickListener;

public class GpsStatusView$$ViewBinder<T extends GpsStatusView> implements ButterKnife.ViewBinder<T> {
  public GpsStatusView$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the inflated
    // layout must contain this child.
    view = finder.findRequiredView(source, R.id.gps_status_view_id, "field 'mGpsStatusView' and method 'onGps'");
    target.mGpsStatusView = finder.castView(view, R.id.gps_status_view_id, "field 'mGpsStatusView'");
    view.setOnClickListener(new GpsStatusClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mGpsStatusView = null;
  }
}
