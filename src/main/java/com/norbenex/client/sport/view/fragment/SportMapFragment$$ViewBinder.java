/*
 * Fills SportMapFragment's mGroupView with the required container view, cast to its field type,
 * during bind, and clears the field again on unbind.
 */
package com.norbenex.client.sport.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

public class SportMapFragment$$ViewBinder<T extends SportMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mGroupView = finder.castView((View) finder.findRequiredView(source, R.id.container_view_id, "field 'mGroupView'"), R.id.container_view_id, "field 'mGroupView'");
  }

  @Override public void unbind(T target) {
    target.mGroupView = null;
  }
}
