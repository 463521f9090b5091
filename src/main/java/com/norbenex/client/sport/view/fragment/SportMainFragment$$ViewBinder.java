/*
 * Connects SportMainFragment to its inflated layout. bind looks up each required view by id, casts
 * it to the target field's type and assigns it, then attaches click listeners to the start, map
 * and challenge buttons. unbind clears the view fields again. findRequiredView fails with the
 * given description text when an id is absent, so every id here must exist in the layout.
 */
package com.norbenex.client.sport.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

import unnamed.BackToSportClickListener;
import unnamed.ChallengeClickListener;
import unnamed.StartClickListener;

public class SportMainFragment$$ViewBinder<T extends SportMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view fills mStartBtn and also receives a StartClickListener built from this binder
    // and the target. The description string names both the field and the click method for the
    // error message.
    view = finder.findRequiredView(source, R.id.start_btn_id, "field 'mStartBtn' and method 'OnStartSport'");
    target.mStartBtn = finder.castView(view, R.id.start_btn_id, "field 'mStartBtn'");
    view.setOnClickListener(new StartClickListener(this, target));
    view = finder.findRequiredView(source, R.id.map_btn_id, "field 'mBackToBtn' and method 'OnBackToSport'");
    target.mBackToBtn = finder.castView(view, R.id.map_btn_id, "field 'mBackToBtn'");
    view.setOnClickListener(new BackToSportClickListener(this, target));
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager_id, "field 'mViewPager'"), R.id.view_pager_id, "field 'mViewPager'");
    target.mSportTypeView = finder.castView((View) finder.findRequiredView(source, R.id.sport_type_text_id, "field 'mSportTypeView'"), R.id.sport_type_text_id, "field 'mSportTypeView'");
    target.mRideDivView = finder.findRequiredView(source, R.id.ride_div_view_id, "field 'mRideDivView'");
    target.mStrideDivView = finder.findRequiredView(source, R.id.stride_div_view_id, "field 'mStrideDivView'");
    target.mTrainDivView = finder.findRequiredView(source, R.id.train_div_view_id, "field 'mTrainDivView'");
    target.mDivGroupView = finder.castView((View) finder.findRequiredView(source, R.id.sport_type_div_group_id, "field 'mDivGroupView'"), R.id.sport_type_div_group_id, "field 'mDivGroupView'");
    // The challenge button gets a listener but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.challenge_btn_id, "method 'onChallenge'");
    view.setOnClickListener(new ChallengeClickListener(this, target));
  }

  /**
   * Only the view fields are nulled here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mStartBtn = null;
    target.mBackToBtn = null;
    target.mViewPager = null;
    target.mSportTypeView = null;
    target.mRideDivView = null;
    target.mStrideDivView = null;
    target.mTrainDivView = null;
    target.mDivGroupView = null;
  }
}
