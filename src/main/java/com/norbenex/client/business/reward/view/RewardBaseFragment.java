/*
 * Base fragment for the reward screens. It inflates a shared layout with a container and a pull
 * list, and hands both to subclasses through getters. Subclasses add their own header to the
 * container and drive the list; lazy loading does nothing here.
 */
package com.norbenex.client.business.reward.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norbenex.client.R;
import com.norbenex.client.base.LazyFragment;
import com.norbenex.client.customview.listview.CustomXListView;

/**
*@Description 获得奖励fragment基础类
*/
public class RewardBaseFragment extends LazyFragment {
	//根view
	private View rootView = null;
	//基础view添加部分
	private RelativeLayout baseView;
	//奖励ListView
	private CustomXListView listView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view cached by the lazy base is reused when present. Only when there is none is the
		// layout inflated and its children looked up, so both getters return null before this has
		// run.
		rootView = getCachedView();
		if (rootView == null) {
			//初始化基础UI
			rootView = inflateView(inflater, R.layout.reward_base_fragment);
			initViews();
		}
		return rootView;
	}
	
	//初始化控件
	private void initViews() {
		baseView = (RelativeLayout) rootView.findViewById(R.id.reward_base_view_id);
		listView = (CustomXListView) rootView.findViewById(R.id.reward_listview_id);
	}
	
	//获取父view
	public RelativeLayout getBaseView() {
		return baseView;
	}
	
	//获取List控件
	public CustomXListView getListView() {
		return listView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	protected void onLazyLoad() {
		
	}
}
