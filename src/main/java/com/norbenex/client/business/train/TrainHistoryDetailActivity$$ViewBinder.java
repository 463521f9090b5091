/*
 * Connects TrainHistoryDetailActivity to its layout: ten views go into its fields, and the back
 * and detail buttons get click listeners that pass clicks to the activity. Each view is looked up
 * with findRequiredView, so a layout missing any of these ids fails during bind instead of leaving
 * a field null. unbind nulls the same ten fields; the two buttons are never stored and need no
 * clearing.
 */
package com.norbenex.client.business.train;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.HistoryDetailBackClickListener;
import unnamed.HistoryDetailTaskClickListener;

public class TrainHistoryDetailActivity$$ViewBinder<T extends TrainHistoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  public TrainHistoryDetailActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target._titleView = finder.castView(finder.findRequiredView(source, R.id.title_view_id, "field '_titleView'"), R.id.title_view_id, "field '_titleView'");
    // castView casts each found view to the field's declared type, here TrainCircleProgressBar for
    // _progressBar, and fails with the given description if the type does not match.
    target._progressView = finder.castView(finder.findRequiredView(source, R.id.train_progress_id, "field '_progressView'"), R.id.train_progress_id, "field '_progressView'");
    target._progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar_id, "field '_progressBar'"), R.id.progress_bar_id, "field '_progressBar'");
    target._trainTimeView = finder.castView(finder.findRequiredView(source, R.id.train_time_view_id, "field '_trainTimeView'"), R.id.train_time_view_id, "field '_trainTimeView'");
    target._trainDisView = finder.castView(finder.findRequiredView(source, R.id.train_dis_view_id, "field '_trainDisView'"), R.id.train_dis_view_id, "field '_trainDisView'");
    target._trainDurationView = finder.castView(finder.findRequiredView(source, R.id.train_duration_view_id, "field '_trainDurationView'"), R.id.train_duration_view_id, "field '_trainDurationView'");
    target._trainSpeedView = finder.castView(finder.findRequiredView(source, R.id.train_avgspeed_view_id, "field '_trainSpeedView'"), R.id.train_avgspeed_view_id, "field '_trainSpeedView'");
    target._trainUpDisView = finder.castView(finder.findRequiredView(source, R.id.train_updis_view_id, "field '_trainUpDisView'"), R.id.train_updis_view_id, "field '_trainUpDisView'");
    target._trainClumpView = finder.castView(finder.findRequiredView(source, R.id.train_clump_view_id, "field '_trainClumpView'"), R.id.train_clump_view_id, "field '_trainClumpView'");
    target._trainCalorieView = finder.castView(finder.findRequiredView(source, R.id.train_calorie_view_id, "field '_trainCalorieView'"), R.id.train_calorie_view_id, "field '_trainCalorieView'");
    view = finder.findRequiredView(source, R.id.back_btn_id, "method 'onBack'");
    view.setOnClickListener(new HistoryDetailBackClickListener(this, target));
    // The detail button reaches gotoTaskDetail, which hands the request to the presenter.
    view = finder.findRequiredView(source, R.id.detail_btn_id, "method 'gotoTaskDetail'");
    view.setOnClickListener(new HistoryDetailTaskClickListener(this, target));
  }

  /**
   * Every field set in bind is cleared here, so a field added to bind needs a matching line here
   * too.
   */
  @Override public void unbind(T target) {
    target._titleView = null;
    target._progressView = null;
    target._progressBar = null;
    target._trainTimeView = null;
    target._trainDisView = null;
    target._trainDurationView = null;
    target._trainSpeedView = null;
    target._trainUpDisView = null;
    target._trainClumpView = null;
    target._trainCalorieView = null;
  }
}
