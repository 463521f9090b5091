/*
 * Wires a ClubInfoShowFragment to its inflated layout. bind looks up each required view by id in
 * the source, casts it into the matching target field, and attaches click listeners to the icon
 * and to the title back button. unbind sets the five fields back to null. The finder both finds
 * and type-checks each view, so a missing id or a wrong view type fails at bind time with the
 * quoted description.
 */
package com.norbenex.client.club.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;

import unnamed.ClubInfoIconClickListener;
import unnamed.ClubInfoBackClickListener;

public class ClubInfoShowFragment$$ViewBinder<T extends com.norbenex.client.club.view.fragment.ClubInfoShowFragment> implements ButterKnife.ViewBinder<T> {
  public ClubInfoShowFragment$$ViewBinder() {
    // Never true; only keeps a reference to Hack.class.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon view is found once and reused as both the field value and the click source, so one
    // description names both uses.
    view = finder.findRequiredView(source, R.id.club_icon_id, "field 'mIconView' and method 'onShowUser'");
    target.mIconView = finder.castView(view, R.id.club_icon_id, "field 'mIconView'");
    view.setOnClickListener(new ClubInfoIconClickListener(this, target));
    target.mNameView = finder.castView((View) finder.findRequiredView(source, R.id.club_name_id, "field 'mNameView'"), R.id.club_name_id, "field 'mNameView'");
    target.mDespView = finder.castView((View) finder.findRequiredView(source, R.id.club_desp_view_id, "field 'mDespView'"), R.id.club_desp_view_id, "field 'mDespView'");
    target.mTitleView = finder.castView((View) finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'"), R.id.secondary_page_title_text, "field 'mTitleView'");
    target.mClubStatusBtn = finder.castView((View) finder.findRequiredView(source, R.id.club_status_btn_id, "field 'mClubStatusBtn'"), R.id.club_status_btn_id, "field 'mClubStatusBtn'");
    // The back button gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'OnBack'");
    view.setOnClickListener(new ClubInfoBackClickListener(this, target));
  }

  /**
   * Clears only the fields and leaves the listeners set in bind on their views.
   */
  @Override public void unbind(T target) {
    target.mIconView = null;
    target.mNameView = null;
    target.mDespView = null;
    target.mTitleView = null;
    target.mClubStatusBtn = null;
  }
}
