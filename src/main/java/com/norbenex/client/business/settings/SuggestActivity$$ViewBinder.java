/*
 * Binds the suggestion screen's views and handlers onto a SuggestActivity. Each view is looked up
 * by id in the source, cast, and stored in the matching target field. The text field and two
 * title-bar buttons also get listeners that call back into the target. Unbind clears the stored
 * fields again.
 */
package com.norbenex.client.business.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.R;

public class SuggestActivity$$ViewBinder<T extends com.norbenex.client.business.settings.SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that depend on this id, so a missing view
    // fails with a readable message instead of a null field.
    view = finder.findRequiredView(source, R.id.suggest_txt, "field 'mSuggestTxt' and method 'onTextChanged'");
    target.mSuggestTxt = finder.castView(view, R.id.suggest_txt, "field 'mSuggestTxt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_email, "field 'mEmailAdd'");
    target.mEmailAdd = finder.castView(view, R.id.suggest_email, "field 'mEmailAdd'");
    view = finder.findRequiredView(source, R.id.secondary_page_title_text, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.secondary_page_title_text, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mRightView' and method 'onSendClick'");
    target.mRightView = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mRightView'");
    // The debouncing listener drops taps that arrive straight after one already handled, so a
    // quick double tap does not start two sends.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSendClick(

          );
        }
      });
    // The back button is bound only to a method and has no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(

          );
        }
      });
  }

  /**
   * Only the four field references are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mSuggestTxt = null;
    target.mEmailAdd = null;
    target.mTitleView = null;
    target.mRightView = null;
  }
}
