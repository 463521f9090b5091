/*
 * Wires a member row's ViewHolder: bind finds the name, icon and join-time views by id in the
 * source and casts each one to its field type. It then loads the four label strings from the
 * source's context. unbind clears only the three view fields and leaves the strings set.
 */
package com.norbenex.client.exercise.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

public class ExerciseMemberAdapter$ViewHolder$$ViewBinder<T extends ExerciseMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_join_time, "field 'mJoinTime'");
    target.mJoinTime = finder.castView(view, R.id.tv_join_time, "field 'mJoinTime'");
    // The labels are read once here, so bindMember can append or format them without a resource
    // lookup for each row.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mIsMeLabel = res.getString(R.string.exercise_member_is_me_label);
    target.mIsLeader = res.getString(R.string.exercise_member_is_leader_label);
    target.mCreateTimeLabel = res.getString(R.string.create_exercise_time_label);
    target.mJoinTimeLabel = res.getString(R.string.join_exercise_time_label);
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mIcon = null;
    target.mJoinTime = null;
  }
}
