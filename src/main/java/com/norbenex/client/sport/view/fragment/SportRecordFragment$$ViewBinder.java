/*
 * Fills SportRecordFragment's mRecordView with the required record view, cast to its field type,
 * during bind, and clears it again on unbind.
 */
package com.norbenex.client.sport.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

public class SportRecordFragment$$ViewBinder<T extends SportRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecordView = finder.castView((View) finder.findRequiredView(source, R.id.cur_record_view_id, "field 'mRecordView'"), R.id.cur_record_view_id, "field 'mRecordView'");
  }

  @Override public void unbind(T target) {
    target.mRecordView = null;
  }
}
