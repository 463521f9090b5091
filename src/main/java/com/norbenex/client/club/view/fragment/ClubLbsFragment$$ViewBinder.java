/*
 * Connects a ClubLbsFragment to its layout. bind finds each required view by id and casts it into
 * the target's field. It gives the user icon, the title menu button and the title back button
 * click listeners, each built with the binder and the target. unbind sets the nine view fields
 * back to null. Each lookup passes a description naming the field and, where present, the method.
 * The finder uses it in its failure message when an id is missing or the view has the wrong type.
 */
package com.norbenex.client.club.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;

import unnamed.UserIconClickListener;
import unnamed.ClubLbsSearchClickListener;
import unnamed.ClubLbsBackClickListener;

public class ClubLbsFragment$$ViewBinder<T extends com.norbenex.client.club.view.fragment.ClubLbsFragment> implements ButterKnife.ViewBinder<T> {
  public ClubLbsFragment$$ViewBinder() {
    // Never true; only keeps a reference to Hack.class.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The user icon is both a field and a click source, so its view is found once and reused for
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.user_icon_id, "field 'mIconView' and method 'onUserInfo'");
    target.mIconView = finder.castView(view, R.id.user_icon_id, "field 'mIconView'");
    view.setOnClickListener(new UserIconClickListener(this, target));
    target.mNameView = finder.castView((View) finder.findRequiredView(source, R.id.user_name_id, "field 'mNameView'"), R.id.user_name_id, "field 'mNameView'");
    target.mDisView = finder.castView((View) finder.findRequiredView(source, R.id.dis_view_id, "field 'mDisView'"), R.id.dis_view_id, "field 'mDisView'");
    target.mLbsView = finder.castView((View) finder.findRequiredView(source, R.id.lbs_view_id, "field 'mLbsView'"), R.id.lbs_view_id, "field 'mLbsView'");
    target.mMapContainerView = finder.castView((View) finder.findRequiredView(source, R.id.map_container_id, "field 'mMapContainerView'"), R.id.map_container_id, "field 'mMapContainerView'");
    target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'titleView'"), R.id.secondary_page_title_text, "field 'titleView'");
    // Same pattern as the icon: mRightBtn is bound and the same view gets the search listener.
    view = finder.findRequiredView(source, R.id.secondary_page_title_menu_btn, "field 'mRightBtn' and method 'onSearch'");
    target.mRightBtn = finder.castView(view, R.id.secondary_page_title_menu_btn, "field 'mRightBtn'");
    view.setOnClickListener(new ClubLbsSearchClickListener(this, target));
    target.mLbsOpenBtn = finder.castView((View) finder.findRequiredView(source, R.id.lbs_btn_id, "field 'mLbsOpenBtn'"), R.id.lbs_btn_id, "field 'mLbsOpenBtn'");
    target.mLbsLayout = finder.castView((View) finder.findRequiredView(source, R.id.lbs_layout_id, "field 'mLbsLayout'"), R.id.lbs_layout_id, "field 'mLbsLayout'");
    // Only a listener is set here; there is no field, so unbind leaves this view alone.
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
    view.setOnClickListener(new ClubLbsBackClickListener(this, target));
  }

  /**
   * Mirrors the field assignments in bind and leaves the listeners in place.
   */
  @Override public void unbind(T target) {
    target.mIconView = null;
    target.mNameView = null;
    target.mDisView = null;
    target.mLbsView = null;
    target.mMapContainerView = null;
    target.titleView = null;
    target.mRightBtn = null;
    target.mLbsOpenBtn = null;
    target.mLbsLayout = null;
  }
}
