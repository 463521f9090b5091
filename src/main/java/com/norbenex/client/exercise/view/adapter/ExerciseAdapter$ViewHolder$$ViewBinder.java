/*
 * Wires an exercise list row's ViewHolder to its layout: bind looks up each required child view by
 * id in the given source and casts it to the holder field's type. It then reads color and string
 * resources from the source's context into the holder's int and String fields. unbind clears only
 * the thirteen view references, so the colors and labels stay set. The ViewHolder constructor
 * calls this bind through ButterKnife.bind before it touches any field, because it reads
 * mStartTime, mStartPoint and grayColor right away.
 */
package com.norbenex.client.exercise.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

public class ExerciseAdapter$ViewHolder$$ViewBinder<T extends ExerciseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The final String argument of each lookup names the target field. A missing view in the
   * inflated row layout therefore fails with a message saying which field it was meant for, rather
   * than leaving that field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mItemView, mSplitView and mVerticalSplitView are plain View fields, so the found view is
    // stored as is. Every other field goes through castView to reach its narrower widget type.
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mItemView'");
    target.mItemView = view;
    view = finder.findRequiredView(source, R.id.exercise_list_item_bg, "field 'mExerciseBg'");
    target.mExerciseBg = finder.castView(view, R.id.exercise_list_item_bg, "field 'mExerciseBg'");
    view = finder.findRequiredView(source, R.id.exercise_list_item_user_icon, "field 'mLeaderIcon'");
    target.mLeaderIcon = finder.castView(view, R.id.exercise_list_item_user_icon, "field 'mLeaderIcon'");
    view = finder.findRequiredView(source, R.id.exercise_list_item_name, "field 'mExerciseName'");
    target.mExerciseName = finder.castView(view, R.id.exercise_list_item_name, "field 'mExerciseName'");
    view = finder.findRequiredView(source, R.id.exercise_list_item_distance, "field 'mExerciseDistance'");
    target.mExerciseDistance = finder.castView(view, R.id.exercise_list_item_distance, "field 'mExerciseDistance'");
    view = finder.findRequiredView(source, R.id.exercise_list_item_start_time, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.exercise_list_item_start_time, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.exercise_list_item_start_point, "field 'mStartPoint'");
    target.mStartPoint = finder.castView(view, R.id.exercise_list_item_start_point, "field 'mStartPoint'");
    view = finder.findRequiredView(source, R.id.exercise_list_item_status, "field 'mExerciseStatusView'");
    target.mExerciseStatusView = finder.castView(view, R.id.exercise_list_item_status, "field 'mExerciseStatusView'");
    view = finder.findRequiredView(source, R.id.exercise_list_item_member_count, "field 'mExerciseMemberCount'");
    target.mExerciseMemberCount = finder.castView(view, R.id.exercise_list_item_member_count, "field 'mExerciseMemberCount'");
    view = finder.findRequiredView(source, R.id.start_layout, "field 'mStartLayout'");
    target.mStartLayout = finder.castView(view, R.id.start_layout, "field 'mStartLayout'");
    view = finder.findRequiredView(source, R.id.split_line_2, "field 'mSplitView'");
    target.mSplitView = view;
    view = finder.findRequiredView(source, R.id.vertical_split_1, "field 'mVerticalSplitView'");
    target.mVerticalSplitView = view;
    view = finder.findRequiredView(source, R.id.exercise_main_layout, "field 'mExerciseMainLayout'");
    target.mExerciseMainLayout = finder.castView(view, R.id.exercise_main_layout, "field 'mExerciseMainLayout'");
    // Resources come from the source's own context, here the inflated row, so the values follow
    // that context's configuration. The color resources are read with getInteger and kept as
    // packed color ints, which the holder passes straight to setTextColor.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mColorRed = res.getInteger(R.color.exercise_start_time);
    target.mExerciseCountColor = res.getInteger(R.color.exercise_count_color);
    target.grayColor = res.getInteger(R.color.color_666666);
    target.blackColor = res.getInteger(R.color.exercise_sign_color);
    target.whiteColor = res.getInteger(R.color.color_white);
    target.mStartTimeLabel = res.getString(R.string.exercise_start_time_label);
    target.mConvergenceLabel = res.getString(R.string.exercise_convergence_label);
    target.mDistanceLabel = res.getString(R.string.exercise_distance_label);
  }

  /**
   * Dropping the view references lets the row's views be released while the holder object itself
   * lives on. The int colors and label strings are left in place.
   */
  @Override public void unbind(T target) {
    target.mItemView = null;
    target.mExerciseBg = null;
    target.mLeaderIcon = null;
    target.mExerciseName = null;
    target.mExerciseDistance = null;
    target.mStartTime = null;
    target.mStartPoint = null;
    target.mExerciseStatusView = null;
    target.mExerciseMemberCount = null;
    target.mStartLayout = null;
    target.mSplitView = null;
    target.mVerticalSplitView = null;
    target.mExerciseMainLayout = null;
  }
}
