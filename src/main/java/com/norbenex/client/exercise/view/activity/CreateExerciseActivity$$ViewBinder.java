/*
 * Wires the create-exercise screen's views into the fields of a CreateExerciseActivity and later
 * undoes that. bind runs a fixed sequence against source. For each layout id it looks up the view
 * and casts it into the matching target field. For the clickable views it also attaches a listener
 * built from this binder and the target. It ends by loading the screen title string. unbind clears
 * the view fields again, so it belongs after bind on the same target.
 */
package com.norbenex.client.exercise.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.CostClickListener;
import unnamed.StartTimeClickListener;
import unnamed.CreateExerciseClickListener;
import unnamed.BgClickListener;
import unnamed.SelectRouteClickListener;
import unnamed.CreateBackClickListener;

public class CreateExerciseActivity$$ViewBinder<T extends CreateExerciseActivity> implements ButterKnife.ViewBinder<T> {
  public CreateExerciseActivity$$ViewBinder() {
    // Hotfix class reference; never executes
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * findRequiredView throws with the given description when an id is absent from source, and
   * castView does the same when a view is not of the field's type. A layout missing any of these
   * ids therefore stops binding partway, with the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_exercise_name, "field 'mExerciseName'");
    target.mExerciseName = finder.castView(view, R.id.et_exercise_name, "field 'mExerciseName'");
    // One local view is reused for every lookup, so each setOnClickListener call applies to the
    // view found just before it. A lookup and its listener must stay together if the steps are
    // reordered.
    view = finder.findRequiredView(source, R.id.tv_exercise_cost, "field 'mExerciseCost' and method 'onClick'");
    target.mExerciseCost = finder.castView(view, R.id.tv_exercise_cost, "field 'mExerciseCost'");
    // The listener receives both this binder and the target; the description string names onClick
    // as the method tied to this view.
    view.setOnClickListener(new CostClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_exercise_start_time, "field 'mExerciseStartTime' and method 'onClick'");
    target.mExerciseStartTime = finder.castView(view, R.id.tv_exercise_start_time, "field 'mExerciseStartTime'");
    view.setOnClickListener(new StartTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_exercise_notify, "field 'mExerciseNotify'");
    target.mExerciseNotify = finder.castView(view, R.id.tv_exercise_notify, "field 'mExerciseNotify'");
    view = finder.findRequiredView(source, R.id.et_exercise_start_point, "field 'mExerciseStartPoint'");
    target.mExerciseStartPoint = finder.castView(view, R.id.et_exercise_start_point, "field 'mExerciseStartPoint'");
    view = finder.findRequiredView(source, R.id.et_exercise_rule, "field 'mExerciseRule'");
    target.mExerciseRule = finder.castView(view, R.id.et_exercise_rule, "field 'mExerciseRule'");
    view = finder.findRequiredView(source, R.id.exercise_difficult, "field 'mExerciseDifficult'");
    target.mExerciseDifficult = finder.castView(view, R.id.exercise_difficult, "field 'mExerciseDifficult'");
    view = finder.findRequiredView(source, R.id.btn_create_exercise, "field 'mCreateExercise' and method 'onClick'");
    target.mCreateExercise = finder.castView(view, R.id.btn_create_exercise, "field 'mCreateExercise'");
    view.setOnClickListener(new CreateExerciseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_exercise_bg, "field 'mSelectBg' and method 'onClick'");
    target.mSelectBg = finder.castView(view, R.id.btn_exercise_bg, "field 'mSelectBg'");
    view.setOnClickListener(new BgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_exercise_route, "field 'mSelectRoute' and method 'onClick'");
    target.mSelectRoute = finder.castView(view, R.id.btn_exercise_route, "field 'mSelectRoute'");
    view.setOnClickListener(new SelectRouteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_exercise_bg_label, "field 'mSelectBgLabel'");
    target.mSelectBgLabel = finder.castView(view, R.id.tv_exercise_bg_label, "field 'mSelectBgLabel'");
    view = finder.findRequiredView(source, R.id.tv_exercise_route_label, "field 'mSelectRouteLabel'");
    target.mSelectRouteLabel = finder.castView(view, R.id.tv_exercise_route_label, "field 'mSelectRouteLabel'");
    view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
    // The back button is looked up only to attach a listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onClick'");
    view.setOnClickListener(new CreateBackClickListener(this, target));
    // mTitle comes from string resources rather than a view, so it needs the Context behind source
    // instead of a view lookup.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.create_exercise);
  }

  /**
   * Clears only the thirteen view fields; mTitle keeps its string, and the click listeners stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.mExerciseName = null;
    target.mExerciseCost = null;
    target.mExerciseStartTime = null;
    target.mExerciseNotify = null;
    target.mExerciseStartPoint = null;
    target.mExerciseRule = null;
    target.mExerciseDifficult = null;
    target.mCreateExercise = null;
    target.mSelectBg = null;
    target.mSelectRoute = null;
    target.mSelectBgLabel = null;
    target.mSelectRouteLabel = null;
    target.mTitleView = null;
  }
}
