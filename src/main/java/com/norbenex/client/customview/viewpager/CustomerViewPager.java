package com.norbenex.client.customview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势翻页的ViewPager；嵌在另一个ViewPager中时，触摸期间不让外层拦截。
 */
public class CustomerViewPager extends ViewPager {

	private boolean canTouchScroll = true;
	private ViewPager parentPager;

	public CustomerViewPager(Context context) {
		super(context);
	}

	public CustomerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanTouchScroll(boolean canTouchScroll) {
		this.canTouchScroll = canTouchScroll;
	}

	public void setParentPager(ViewPager parentPager) {
		this.parentPager = parentPager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentPager != null) {
			parentPager.requestDisallowInterceptTouchEvent(true);
		}
		return canTouchScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canTouchScroll && super.onTouchEvent(ev);
	}
}
