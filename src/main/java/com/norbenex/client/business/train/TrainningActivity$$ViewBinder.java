/*
 * Wires the views of a TrainningActivity layout into its fields and click handlers, and clears
 * those fields again. bind looks up each view by id in source through the finder, casts it into
 * the matching field of target, and gives the menu, start and back buttons a listener built from
 * this binder and the target. unbind sets the five view fields back to null.
 */
package com.norbenex.client.business.train;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

import unnamed.BackButtonClickListener;
import unnamed.MenuButtonClickListener;
import unnamed.StartPlanClickListener;

// Generated code from Butter Knife. Do not modify!
public class TrainningActivity$$ViewBinder<T extends TrainningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the description string names the field or
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.title_view_id, "field '_titleView'");
    target._titleView = finder.castView(view, R.id.title_view_id, "field '_titleView'");
    view = finder.findRequiredView(source, R.id.title_menu_btn, "field '_menuBtn' and method 'onMenu'");
    target._menuBtn = finder.castView(view, R.id.title_menu_btn, "field '_menuBtn'");
    // The listener holds both the binder and the target, so a click on the menu button reaches the
    // target's handler.
    view.setOnClickListener(new MenuButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.view_pager_id, "field '_weekViewPager'");
    target._weekViewPager = finder.castView(view, R.id.view_pager_id, "field '_weekViewPager'");
    view = finder.findRequiredView(source, R.id.start_btn_id, "field '_startTaskBtn' and method 'onStartPlan'");
    target._startTaskBtn = finder.castView(view, R.id.start_btn_id, "field '_startTaskBtn'");
    view.setOnClickListener(new StartPlanClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_id, "field '_notStartTaskBtn'");
    target._notStartTaskBtn = finder.castView(view, R.id.btn_id, "field '_notStartTaskBtn'");
    // The back button is looked up only to attach its click listener; no field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_btn_id, "method 'onBack'");
    view.setOnClickListener(new BackButtonClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target._titleView = null;
    target._menuBtn = null;
    target._weekViewPager = null;
    target._startTaskBtn = null;
    target._notStartTaskBtn = null;
  }
}
