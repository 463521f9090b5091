/*
 * Hosts the ride screen as a ViewPager of two child pages: the map page first and the ride detail
 * page second. onCreate makes sure the CyclingManager singleton exists, passing the app context
 * and the current user when UserManager has one. Touch swiping starts disabled, and onPageSelected
 * enables it on every page except the last. onResume re-applies the adapter while keeping the
 * current page, and the static getters expose the map page, popup menu and title menu to the
 * listener classes.
 */
package com.norbenex.client.business.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.cycling.CommonCycling;

import java.util.ArrayList;

import unnamed.DefaultPopupMenu;
import unnamed.SaveRecordPagerAdapter;
import unnamed.SportStatusChangedEvent;
import unnamed.CyclingManager;
import unnamed.Logger;
import unnamed.UserManager;
import unnamed.CyclingLineMenuListener2;
import unnamed.RouteToggleClickListener;

/**
 * 骑行页面
 */
public class SportFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private final String							logTag = getClass().getSimpleName();
	private View																rootView;
	/**
	 * Kept so that activity results can be forwarded to the map page.
	 */
	private MapChildFragment						mapFragment = null;
	private DefaultPopupMenu										  menuHelper;
	private LinearLayout								  titleMenu;
	private TextView										 handleText;
	private CustomerViewPager							 viewPager;
	private CyclingManager								cyclingManager;
	private SaveRecordPagerAdapter                       pagerAdapter;
	/**
	 * Page order matters: index 0 is the map, and the last index is the detail page, which blocks
	 * swiping.
	 */
	private ArrayList<BaseFragment> 					  pages = new ArrayList<BaseFragment>();
	
	@Override
	public void onAttach(Activity activity) {
		Logger.debug(logTag, "onAttach");
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		super.onCreate(savedInstanceState);
		// A null getInstance() means no manager exists yet; the two-argument call creates it, with
		// a null user when UserManager has no instance.
		if (CyclingManager.getInstance() == null) {
			CyclingManager.getInstance(getActivity().getApplicationContext(),
					UserManager.peekInstance() != null ? UserManager.peekInstance().getCurrentUser() : null);
		}
		cyclingManager = CyclingManager.getInstance();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreateView");
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.fragment_sport_container);
			setupViews();
		}
		return rootView;
	}
	
	private void setupViews() {
		viewPager = (CustomerViewPager) rootView.findViewById(R.id.fragment_contaner);
		// Swiping stays off until onPageSelected enables it for a page other than the last.
		viewPager.setCanTouchScroll(false);
		titleMenu = (LinearLayout) rootView.findViewById(R.id.front_page_title_btn_menu);
		titleMenu.setVisibility(View.VISIBLE);
		titleMenu.setOnClickListener(this);
		menuHelper = new DefaultPopupMenu(getActivity());
		menuHelper.setListener(new CyclingLineMenuListener2(this));
		// A View keeps a single OnClickListener, so this RouteToggleClickListener replaces the
		// fragment set as the title menu's listener above.
		titleMenu.setOnClickListener(new RouteToggleClickListener(this));
		setupPager();
	}
	
	@Override
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.front_page_title_txt_handle:
			menuHelper.show(handleText);
			break;
		}
	}
	
	private void setupPager() {
		mapFragment  = new MapChildFragment();
		pages.add(mapFragment);
		pages.add(new SportDetailChildFragment());
		// Uses the child fragment manager because the pages are nested inside this fragment.
		pagerAdapter = new SaveRecordPagerAdapter(getChildFragmentManager(), viewPager, pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// A limit equal to the page count (2) keeps both pages alive while the other is shown.
		viewPager.setOffscreenPageLimit(pages.size());
	}
	
	private void refreshPager() {
		// Re-setting the adapter can move the pager back to the first page, so the current index
		// is saved first and restored after the refresh.
		int index = viewPager.getCurrentItem();
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(index);
	}
	
	private void updateView() {
		CommonCycling.CyclingStatus status = cyclingManager.getStatus();
	    Logger.info(logTag, "updateView | status:" + status);
	    switch (status) {
		   case STATUS_UNINITED:
			   break;
	       case STATUS_STARTED:	
	    	   break;
	       case STATUS_AUTO_PAUSED:
	    	   break;
	       case STATUS_PAUSED:
	    	   break;
	       case STATUS_OVER:
	    	   break;
	    }
	}
	
	public void onEventMainThread(SportStatusChangedEvent event) {
		if (event == null) {
			return;
		}
		updateView();
	}
	
	@Override
	public void onPause() {
		Logger.debug(logTag, "onPause");
		super.onPause();
	}
	
	@Override
	public void onResume() {
		Logger.debug(logTag, "onResume");
		super.onResume();
		updateView();
		refreshPager();
	}
	
	@Override
	public void onStop() {
		Logger.debug(logTag, "onStop");
		super.onStop();
	}
	
	@Override
	public void onDestroyView() {
		Logger.debug(logTag, "onDestroyView");
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		Logger.debug(logTag, "onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onDetach() {
		Logger.debug(logTag, "onDetach");
		super.onDetach();
	}
	
	
	@Override
	public void onPageScrollStateChanged(int arg0) {	
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int index) {
		Logger.info(logTag, "onPageSelected | " + index);
		// With two pages, selecting index 1 disables swiping and selecting index 0 enables it.
		if (index == pages.size() - 1) {
			viewPager.setCanTouchScroll(false);
		} else {
			viewPager.setCanTouchScroll(true);
		}
	}
	
	@Override
	public void  onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mapFragment != null) {
			// The result goes to the map page before the base class handles it.
			mapFragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * These static getters give the menu and click listener classes access to private fields.
	 */
	public static MapChildFragment getMapFragment(SportFragment fr) {
		return fr.mapFragment;
	}
	
	public static DefaultPopupMenu getMenuHelper(SportFragment fr) {
		return fr.menuHelper;
	}
	
	public static LinearLayout getTitleMenu(SportFragment fr) {
		return fr.titleMenu;
	}
	
	
}
