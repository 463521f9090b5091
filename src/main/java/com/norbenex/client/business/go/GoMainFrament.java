/*
 * Hosts a pager of three timeline pages (all, city and friend categories) under a sliding tab
 * strip, plus a button that opens the post search screen. onCreateView reuses a cached view when
 * one is returned; otherwise it inflates the layout and builds the pager once through initViews
 * and then initTabs. The pager, adapter and tab strip built there are shared fields that
 * onBackPressed later reads. Back presses go to the fragment on the current page, falling back to
 * the base behaviour when there is no page to ask.
 */
package com.norbenex.client.business.go;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.SearchPostActivity;
import com.norbenex.client.business.go.timeline.TimelineFragment;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;

import java.util.List;

import unnamed.Logger;
import unnamed.TabFragmentAdapter;
import unnamed.TimelinePageListener;

/**
 * @description 头部导航的fragment
 */
public class GoMainFrament extends BaseFragment implements OnClickListener {
	
	private final String tag = GoMainFrament.class.getSimpleName();
	
	private View rootView;
	
	private ViewPager viewPager;
	
	private TabFragmentAdapter pagerAdapter;
	
	private PagerSlidingTabStrip tabStrip;
	
	private ImageView searchPostButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(tag, "onCreateView");
		// Reusing the cached view skips initViews, so the adapter and tabs are not built a second
		// time.
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.fragment_go);
			initViews();
		}
		return rootView;
	}
	
	@Override
	public boolean onBackPressed() {
		// pagerAdapter is assigned only in initTabs, so this expects onCreateView to have built
		// the views first; each entry is cast to BaseFragment below.
		List fragments = pagerAdapter.getFragments();
		if (fragments == null || fragments.isEmpty()) {
			return super.onBackPressed();
		}
		
		// getCurrentItem indexes the adapter's list in the order pages were added, so 0 is the all
		// timeline and 2 the friend timeline; the child's answer decides whether the press was
		// consumed.
		BaseFragment fragment = (BaseFragment)fragments.get(viewPager.getCurrentItem());
		if (fragment == null) {
			return super.onBackPressed();
		}
		
		return fragment.onBackPressed();
	}
	
	private void initViews() {
		viewPager = (ViewPager)rootView.findViewById(R.id.viewPager);
		searchPostButton = (ImageView)rootView.findViewById(R.id.search_post_btn);
		searchPostButton.setOnClickListener(this);
		initTabs();
	}
	
	private void initTabs() {
		Logger.info(tag, "createTabs");
		
		// The child fragment manager ties the page fragments to this fragment rather than to the
		// activity.
		pagerAdapter = new TabFragmentAdapter(this.getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		TimelineFragment allTimelineFragment = TimelineFragment.newInstance(PostInfo.CATEGORY_ALL);
		allTimelineFragment.setViewPager(viewPager);
		// The order of addFragment calls fixes the page indexes: all is 0, city is 1 and friend is
		// 2.
		pagerAdapter.addFragment(allTimelineFragment, "全部");
		
		TimelineFragment cityTimelineFragment = TimelineFragment.newInstance(PostInfo.CATEGORY_CITY);
		cityTimelineFragment.setViewPager(viewPager);
		pagerAdapter.addFragment(cityTimelineFragment, "同城");
		
		TimelineFragment friendTimelineFragment = TimelineFragment.newInstance(PostInfo.CATEGORY_FRIEND);
		friendTimelineFragment.setViewPager(viewPager);
		pagerAdapter.addFragment(friendTimelineFragment, "好友");
		
		// Notifying after all three adds lets the pager see a count of 3 before the tab strip is
		// bound.
		pagerAdapter.notifyDataSetChanged();
		
		tabStrip = (PagerSlidingTabStrip)rootView.findViewById(R.id.tab_strip);
		// Bound only after the pages exist, so the strip can show one tab per added title.
		tabStrip.setViewPager(viewPager);
		
		// The limit equals the page count, 3, so every timeline stays alive while the user swipes
		// between tabs.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		// The listener goes to the tab strip, which is bound to the pager above, and is handed all
		// three timelines.
		tabStrip.setOnPageChangeListener(new TimelinePageListener(this, allTimelineFragment, cityTimelineFragment, friendTimelineFragment));
	}
	
	private void openSearchPost() {
		// getActivity is null while the fragment is detached, and the tap then does nothing.
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(), SearchPostActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onPause() {
		Logger.debug(tag, "onPause");
		super.onPause();
	}
	@Override
	public void onResume() {
		Logger.debug(tag, "onResume");
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		// Only the search button is registered with this listener in initViews, so other ids fall
		// through to default.
		switch (v.getId()) {
		case R.id.search_post_btn:
			openSearchPost();
			break;
		default:
			break;
		}
	}
}
