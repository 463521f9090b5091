/*
 * Connects a TrainTaskListActivity to its layout: bind stores the title, description, list and
 * background views in the target's fields. It gives the back button a TrainTaskListBackListener
 * and the join button a TrainTaskListJoinListener, each built from this binder and the target.
 * unbind nulls the four fields so the finished activity keeps no views.
 */
package com.norbenex.client.business.train;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

import unnamed.TrainTaskListBackListener;
import unnamed.TrainTaskListJoinListener;

public class TrainTaskListActivity$$ViewBinder<T extends TrainTaskListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.title_view_id, "field '_titleView'");
      target._titleView = finder.castView(view, R.id.title_view_id, "field '_titleView'");
      view = finder.findRequiredView(source, R.id.train_desp_view_id, "field '_despView'");
      target._despView = finder.castView(view, R.id.train_desp_view_id, "field '_despView'");
      view = finder.findRequiredView(source, R.id.listview_id, "field '_listView'");
      target._listView = finder.castView(view, R.id.listview_id, "field '_listView'");
      // The background image is bound to train_bg_id. The last two lookups attach only listeners,
      // for back and join, and store no fields.
      view = finder.findRequiredView(source, R.id.train_bg_id, "field '_trainBgView'");
      target._trainBgView = finder.castView(view, R.id.train_bg_id, "field '_trainBgView'");
      view = finder.findRequiredView(source, R.id.back_btn_id, "method 'onBack'");
      view.setOnClickListener(new TrainTaskListBackListener(this, target));
      view = finder.findRequiredView(source, R.id.join_btn_id, "method 'onJoin'");
      view.setOnClickListener(new TrainTaskListJoinListener(this, target));
    }

    @Override public void unbind(T target) {
      target._titleView = null;
      target._despView = null;
      target._listView = null;
      target._trainBgView = null;
    }
  }
