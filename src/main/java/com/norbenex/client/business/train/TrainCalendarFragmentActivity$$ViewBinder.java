/*
 * Connects TrainCalendarFragmentActivity to its layout. bind finds each required view in the
 * source and stores the start time button, the alert button and the title into the target's
 * fields. It also attaches listeners that pass clicks on to the target's handlers. unbind clears
 * those three fields so the activity stops holding the views.
 */
package com.norbenex.client.business.train;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.CalendarAlertClickListener;
import unnamed.CalendarBackClickListener;
import unnamed.CalendarOkClickListener;
import unnamed.CalendarStartTimeClickListener;

public class TrainCalendarFragmentActivity$$ViewBinder<T extends TrainCalendarFragmentActivity> implements ButterKnife.ViewBinder<T> {
  public TrainCalendarFragmentActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the text names the field and method for
    // that error.
    view = finder.findRequiredView(source, R.id.train_start_time_btn, "field '_startTimeBtn' and method 'setStartTime'");
    target._startTimeBtn = finder.castView(view, R.id.train_start_time_btn, "field '_startTimeBtn'");
    view.setOnClickListener(new CalendarStartTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.train_alert_btn, "field '_alartBtn' and method 'setAlart'");
    target._alartBtn = finder.castView(view, R.id.train_alert_btn, "field '_alartBtn'");
    view.setOnClickListener(new CalendarAlertClickListener(this, target));
    target._titleView = finder.castView(finder.findRequiredView(source, R.id.title_view_id, "field '_titleView'"), R.id.title_view_id, "field '_titleView'");
    // The OK and back buttons only get listeners and are never stored, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.train_ok_btn_id, "method 'onClick'");
    view.setOnClickListener(new CalendarOkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back_btn_id, "method 'onBack'");
    view.setOnClickListener(new CalendarBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target._startTimeBtn = null;
    target._alartBtn = null;
    target._titleView = null;
  }
}
