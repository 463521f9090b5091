/*
 * Connects a TrainHistoryListActivity to its layout: bind finds the title and list views by id and
 * casts them into the target's fields, then gives the back button a TrainHistoryListBackListener
 * built from this binder and the target; unbind nulls both fields.
 */
package com.norbenex.client.business.train;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

import unnamed.TrainHistoryListBackListener;

public class TrainHistoryListActivity$$ViewBinder<T extends TrainHistoryListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // A required lookup throws if the layout has no view with this id, so all three ids must be
      // present.
      view = finder.findRequiredView(source, R.id.title_view_id, "field '_titleView'");
      target._titleView = finder.castView(view, R.id.title_view_id, "field '_titleView'");
      view = finder.findRequiredView(source, R.id.listview_id, "field '_listView'");
      target._listView = finder.castView(view, R.id.listview_id, "field '_listView'");
      view = finder.findRequiredView(source, R.id.back_btn_id, "method 'onBack'");
      view.setOnClickListener(new TrainHistoryListBackListener(this, target));
    }

    @Override public void unbind(T target) {
      target._titleView = null;
      target._listView = null;
    }
  }
