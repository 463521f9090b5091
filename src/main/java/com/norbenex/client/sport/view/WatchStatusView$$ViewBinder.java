/*
 * ButterKnife binder for WatchStatusView: bind looks up the required child by id and casts it into
 * mStatusView; unbind clears that field so the child is no longer referenced.
 */
package com.norbenex.client.sport.view;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class WatchStatusView$$ViewBinder<T extends WatchStatusView> implements ButterKnife.ViewBinder<T> {
  public WatchStatusView$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mStatusView = finder.castView(finder.findRequiredView(source, R.id.watch_status_view_id, "field 'mStatusView'"), R.id.watch_status_view_id, "field 'mStatusView'");
  }

  @Override public void unbind(T target) {
    target.mStatusView = null;
  }
}
