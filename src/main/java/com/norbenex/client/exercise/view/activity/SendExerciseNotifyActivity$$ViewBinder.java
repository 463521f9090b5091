/*
 * Wires the bound screen's widgets into its fields and attaches click listeners for the screen's
 * tappable views. It then clears those fields again on unbind. bind looks up each required view by
 * id in source and casts it to the field's type. The same view object carries both the field and
 * its listener. unbind only nulls the fields that bind filled.
 */
package com.norbenex.client.exercise.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.AppNotifyLayoutListener;
import unnamed.BackClickListener2;
import unnamed.MessageNotifyLayoutListener;
import unnamed.SelectAppNotifyListener;
import unnamed.SelectMessageNotifyListener;
import unnamed.SendClickListener;

public class SendExerciseNotifyActivity$$ViewBinder<T extends SendExerciseNotifyActivity> implements ButterKnife.ViewBinder<T> {
  public SendExerciseNotifyActivity$$ViewBinder() {
    // Boolean.FALSE unboxes to false, so the print never runs and the constructor has no other
    // effect.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused in this order: it is assigned to the field first and then given its listener,
    // so the listener goes on the same widget the field holds.
    view = finder.findRequiredView(source, R.id.cb_notify_app, "field 'mSelectAppNotify' and method 'click'");
    target.mSelectAppNotify = finder.castView(view, R.id.cb_notify_app, "field 'mSelectAppNotify'");
    view.setOnClickListener(new SelectAppNotifyListener(this, target));
    target.mAppNotifyLabel = finder.castView(finder.findRequiredView(source, R.id.tv_notify_app_label, "field 'mAppNotifyLabel'"), R.id.tv_notify_app_label, "field 'mAppNotifyLabel'");
    target.mAppNotifyTip = finder.castView(finder.findRequiredView(source, R.id.tv_notify_app_tip, "field 'mAppNotifyTip'"), R.id.tv_notify_app_tip, "field 'mAppNotifyTip'");
    view = finder.findRequiredView(source, R.id.cb_notify_message, "field 'mSelectMessageNotify' and method 'click'");
    target.mSelectMessageNotify = finder.castView(view, R.id.cb_notify_message, "field 'mSelectMessageNotify'");
    view.setOnClickListener(new SelectMessageNotifyListener(this, target));
    target.mMessageNotifyLabel = finder.castView(finder.findRequiredView(source, R.id.tv_notify_message_label, "field 'mMessageNotifyLabel'"), R.id.tv_notify_message_label, "field 'mMessageNotifyLabel'");
    target.mMessageNotifyTip = finder.castView(finder.findRequiredView(source, R.id.tv_notify_message_tip, "field 'mMessageNotifyTip'"), R.id.tv_notify_message_tip, "field 'mMessageNotifyTip'");
    target.mExerciseName = finder.castView(finder.findRequiredView(source, R.id.tv_exercise_name, "field 'mExerciseName'"), R.id.tv_exercise_name, "field 'mExerciseName'");
    target.mNotifyContent = finder.castView(finder.findRequiredView(source, R.id.tv_exercise_notify_content, "field 'mNotifyContent'"), R.id.tv_exercise_notify_content, "field 'mNotifyContent'");
    target.mTitleView = finder.castView(finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'"), R.id.secondary_page_title_text, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mSendBtn' and method 'click'");
    target.mSendBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mSendBtn'");
    view.setOnClickListener(new SendClickListener(this, target));
    // The back button and the two row layouts only get listeners and no fields, which is why
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'click'");
    view.setOnClickListener(new BackClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.app_notify_layout, "method 'click'");
    view.setOnClickListener(new AppNotifyLayoutListener(this, target));
    view = finder.findRequiredView(source, R.id.message_notify_layout, "method 'click'");
    view.setOnClickListener(new MessageNotifyLayoutListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only fields are reset here; listeners set in bind stay attached to their views.
    target.mSelectAppNotify = null;
    target.mAppNotifyLabel = null;
    target.mAppNotifyTip = null;
    target.mSelectMessageNotify = null;
    target.mMessageNotifyLabel = null;
    target.mMessageNotifyTip = null;
    target.mExerciseName = null;
    target.mNotifyContent = null;
    target.mTitleView = null;
    target.mSendBtn = null;
  }
}
