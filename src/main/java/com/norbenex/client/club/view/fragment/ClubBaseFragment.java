/*
 * Serves as the base for the club fragments: it builds an EmptyView of type OTHER with an empty
 * message when the fragment attaches, and leaves the lazy-load hook empty. Before onAttach,
 * getEmptyView returns null and setEmptyMessage does nothing.
 */
package com.norbenex.client.club.view.fragment;

import android.app.Activity;
import android.view.View;

import com.norbenex.client.base.LazyFragment;
import com.norbenex.client.customview.EmptyView;

public class ClubBaseFragment extends LazyFragment{
	private EmptyView emptyView = null;
	@Override
	protected void onLazyLoad() {
		
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		emptyView = new EmptyView(getActivity());
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage("");
	}
	public View getEmptyView(){
		return emptyView;
	}
	public void setEmptyMessage(String message){
		if(emptyView != null){
			emptyView.setMessage(message);
		}
	}
}
