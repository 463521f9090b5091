/*
 * A ViewPager that keeps its own touch handling from throwing. If interception fails with an
 * illegal argument or an out-of-range index, it reports no interception. Any exception during
 * touch handling is printed and the touch is reported as not consumed.
 */
package com.norbenex.client.multi_imge_selector;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dodola.rocoo.Hack;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false lets the event continue to child views rather than letting the
			// exception escape the pager.
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ev2) {
            ev2.printStackTrace();
        }
        return false;
    }

}
