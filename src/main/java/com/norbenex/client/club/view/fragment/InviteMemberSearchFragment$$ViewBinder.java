/*
 * Connects an InviteMemberSearchFragment to its layout. bind finds each required view by id in
 * source, casts it into the target's field, and puts click listeners on four views. unbind clears
 * the five view fields. ButterKnife calls bind when the fragment binds its root view and unbind
 * when it unbinds, so the fields hold views only in between.
 */
package com.norbenex.client.club.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.listview.XListView;

import unnamed.OkButtonListener;
import unnamed.InviteButtonListener;
import unnamed.CleanButtonListener;
import unnamed.BackButtonListener;

public class InviteMemberSearchFragment$$ViewBinder<T extends com.norbenex.client.club.view.fragment.InviteMemberSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The branch never runs, since Boolean.FALSE unboxes to false; it only gives the class a
   * reference to Hack.
   */
  public InviteMemberSearchFragment$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted description, so the field is never
    // left null.
    view = finder.findRequiredView(source, R.id.listview_id, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_id, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.search_layout, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.et_query_txt, "field 'mInputView'");
    target.mInputView = finder.castView(view, R.id.et_query_txt, "field 'mInputView'");
    view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mOkBtn' and method 'onOK'");
    target.mOkBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mOkBtn'");
    view.setOnClickListener(new OkButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.invite_btn_id, "field 'mInviteBtn' and method 'onOk'");
    target.mInviteBtn = finder.castView(view, R.id.invite_btn_id, "field 'mInviteBtn'");
    view.setOnClickListener(new InviteButtonListener(this, target));
    // Clean and back are bound only for their clicks and stored in no field, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_clean, "method 'onDelete'");
    view.setOnClickListener(new CleanButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'");
    view.setOnClickListener(new BackButtonListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSearchLayout = null;
    target.mInputView = null;
    target.mOkBtn = null;
    target.mInviteBtn = null;
  }
}
