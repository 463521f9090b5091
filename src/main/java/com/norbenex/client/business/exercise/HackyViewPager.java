package com.norbenex.client.business.exercise;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that absorbs exceptions from its touch handling, so a bad event is dropped instead of
 * crashing.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Swallows touch exceptions thrown by the pager and reports no interception.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		boolean intercept;
		try {
			intercept = super.onInterceptTouchEvent(arg0);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the gesture with the child views.
			intercept = false;
		} catch (ArrayIndexOutOfBoundsException e) {
			intercept = false;
		}
		return intercept;
	}

	/**
	 * Swallows exceptions thrown by the pager and reports the event as unhandled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		boolean hijack = false;
		try {
			hijack = super.onTouchEvent(evt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hijack;
	}
}
