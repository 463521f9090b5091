/*
 * Connects ClubSearchFragment's fields and clicks to its inflated layout. bind looks up each of
 * six views by resource id, casts four of them into the target's fields and attaches click
 * listeners to three; each listener is built from this binder and the target. unbind clears the
 * same four fields. findRequiredView and castView fail with the quoted description when an id is
 * missing or the view has the wrong type, so the layout must contain all six ids.
 */
package com.norbenex.client.club.view.fragment;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.ClubSearchOkClickListener;
import unnamed.ClubSearchDeleteClickListener;
import unnamed.ClubSearchBackClickListener;

public class ClubSearchFragment$$ViewBinder<T extends ClubSearchFragment> implements ButterKnife.ViewBinder<T> {

  public ClubSearchFragment$$ViewBinder() {
      // Boolean.FALSE unboxes to false, so the print never runs; the block only leaves a reference
      // to Hack in the constructor.
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
	  	  target.mListView = finder.castView((android.view.View)finder.findRequiredView(source, R.id.listview_id, "field 'mListView'"), R.id.listview_id, "field 'mListView'");
	  	  target.mSearchLayout = finder.castView((android.view.View)finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'"), R.id.search_layout, "field 'mSearchLayout'");
	  	  target.mInputView = finder.castView((android.view.View)finder.findRequiredView(source, R.id.et_query_txt, "field 'mInputView'"), R.id.et_query_txt, "field 'mInputView'");
	  	  // The OK button is looked up once and then used for both the field and the listener; its
	  	  // description names the field and the handler together, so a failed lookup reports both.
	  	  android.view.View view = (android.view.View)finder.findRequiredView(source, R.id.secondary_page_title_btn_right, "field 'mOkBtn' and method 'onOK'");
	  	  target.mOkBtn = finder.castView(view, R.id.secondary_page_title_btn_right, "field 'mOkBtn'");
	  	  view.setOnClickListener(new ClubSearchOkClickListener(this,target));
	  	  ((android.view.View)finder.findRequiredView(source, R.id.btn_clean, "method 'onDelete'")).setOnClickListener(new ClubSearchDeleteClickListener(this,target));
	  	  ((android.view.View)finder.findRequiredView(source, R.id.secondary_page_title_back, "method 'onBack'")).setOnClickListener(new ClubSearchBackClickListener(this,target));
  	}

	@Override
	public void unbind(T target) {
	  	  // Only the fields are cleared; the click listeners set in bind are left on their views.
	  	  target.mListView = null;
	  	  target.mSearchLayout = null;
	  	  target.mInputView = null;
	  	  target.mOkBtn = null;
  	}

}
