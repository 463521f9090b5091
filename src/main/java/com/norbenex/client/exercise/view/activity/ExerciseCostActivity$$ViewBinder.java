/*
 * Binds the cost screen's views and strings into an ExerciseCostActivity and releases them again.
 * bind looks up each id in source and casts it into the target field. It attaches listeners to the
 * two check boxes, the right title button and the back button. It then fills the title and OK
 * strings from resources. unbind clears the view fields that bind set.
 */
package com.norbenex.client.exercise.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.FreeClickListener;
import unnamed.ChargeClickListener;
import unnamed.CostOkClickListener;
import unnamed.CostBackClickListener;

public class ExerciseCostActivity$$ViewBinder<T extends ExerciseCostActivity> implements ButterKnife.ViewBinder<T> {
  public ExerciseCostActivity$$ViewBinder() {
    // Hotfix class reference; never executes
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * A missing id or a view of the wrong type makes findRequiredView or castView throw with the
   * description text, leaving the fields bound so far already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.cb_exercise_free, "field 'mFreeCheckBox' and method 'onClick'");
    target.mFreeCheckBox = finder.castView(view, R.id.cb_exercise_free, "field 'mFreeCheckBox'");
    // Attaches to the view found on the line above, since one local is reused for every lookup;
    // the listener receives this binder and the target.
    view.setOnClickListener(new FreeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cb_exercise_charge, "field 'mChargeCheckBox' and method 'onClick'");
    target.mChargeCheckBox = finder.castView(view, R.id.cb_exercise_charge, "field 'mChargeCheckBox'");
    view.setOnClickListener(new ChargeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_free_label, "field 'mFreeLabel'");
    target.mFreeLabel = finder.castView(view, R.id.tv_free_label, "field 'mFreeLabel'");
    view = finder.findRequiredView(source, R.id.tv_charge_label, "field 'mChargeLabel'");
    target.mChargeLabel = finder.castView(view, R.id.tv_charge_label, "field 'mChargeLabel'");
    view = finder.findRequiredView(source, R.id.et_exercise_cost, "field 'mExerciseCost'");
    target.mExerciseCost = finder.castView(view, R.id.et_exercise_cost, "field 'mExerciseCost'");
    view = finder.findRequiredView(source, R.id.et_exercise_cost_detail, "field 'mExerciseCostDetail'");
    target.mExerciseCostDetail = finder.castView(view, R.id.et_exercise_cost_detail, "field 'mExerciseCostDetail'");
    view = finder.findRequiredView(source, R.id.et_exercise_account_detail, "field 'mExerciseAccountDetail'");
    target.mExerciseAccountDetail = finder.castView(view, R.id.et_exercise_account_detail, "field 'mExerciseAccountDetail'");
    // The right title button is held in the TextView field mOk, matching the field's declared type
    // in the activity.
    view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mOk' and method 'onClick'");
    target.mOk = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mOk'");
    view.setOnClickListener(new CostOkClickListener(this, target));
    // Bound only for its click, with no field to set or clear.
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onClick'");
    view.setOnClickListener(new CostBackClickListener(this, target));
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // Both strings come from resources, not views, so unbind leaves them untouched.
    target.mTitleStr = res.getString(R.string.exercise_cost_setting);
    target.mOkStr = res.getString(R.string.ok);
  }

  /**
   * Clears the nine view fields; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mFreeCheckBox = null;
    target.mChargeCheckBox = null;
    target.mFreeLabel = null;
    target.mChargeLabel = null;
    target.mExerciseCost = null;
    target.mExerciseCostDetail = null;
    target.mExerciseAccountDetail = null;
    target.mOk = null;
  }
}
