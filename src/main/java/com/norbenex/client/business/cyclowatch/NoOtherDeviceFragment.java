/*
 * Fragment shown when there is no other device. It inflates its layout only when BaseFragment has
 * no cached view, and its market button opens the app's market page through CyclingTextUtils.
 */
package com.norbenex.client.business.cyclowatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;

import unnamed.CyclingTextUtils;

/**
 * 无其他设备页面
 */
public class NoOtherDeviceFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	
	public NoOtherDeviceFragment() {
		// reference to the Rocoo hack class, needed for hot patching
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A cached view is returned as is, so initViews and its click wiring run only on the first
		// inflation.
		rootView = getCachedView();
		
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.activity_no_other_device);
			
			initViews();
		}
		
		return rootView;
	}
	
	private void initViews() {
		rootView.findViewById(R.id.market_btn).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		case R.id.market_btn:
			CyclingTextUtils.openMarket(getActivity(), CyclingTextUtils.getMarketUrl(getActivity()));
			break;
		}
	}
}
