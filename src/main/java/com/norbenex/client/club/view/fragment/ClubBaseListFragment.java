/*
 * Gives club list screens a shared layout: onCreateView reuses the cached root view if there is
 * one, otherwise it inflates member_fragment and binds mListView. rootView is protected so
 * subclasses can reach the created view.
 */
package com.norbenex.client.club.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenex.client.R;
import com.norbenex.client.customview.listview.XListView;

public class ClubBaseListFragment extends ClubBaseFragment{
	@Bind(R.id.listview_id)
	XListView mListView ;
	protected View rootView = null ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = getCachedView() ;
		if(rootView == null){
			rootView = inflateView(inflater,R.layout.member_fragment);
			ButterKnife.bind(this,rootView);
		}
		return rootView ;
	}
}
