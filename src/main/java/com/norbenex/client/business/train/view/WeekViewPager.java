/*
 * A ViewPager whose swiping can be switched off and which opens on a page far from the start.
 * setEnabled stores a flag that both touch handlers read; while it is false both return false, so
 * the pager neither intercepts nor handles touches and stays on its page. setAdapter jumps to page
 * 1000 at once.
 */
package com.norbenex.client.business.train.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dodola.rocoo.Hack;

public class WeekViewPager extends ViewPager {
    /**
     * Controls only touch paging; setCurrentItem still changes pages while it is false.
     */
    private boolean enabled = true;
    private int pageIndex = 0;

    public WeekViewPager(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Replaces View.setEnabled without calling super, so the view's own enabled state is left
        // as it was and only the touch handling below changes.
        this.enabled = enabled;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // ViewPager clamps the item to the adapter's count, so an adapter with fewer than 1001
        // pages lands on its last page; with 2000 pages, 1000 pages lie on each side of the start.
        this.setCurrentItem(1000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.enabled) {
            return super.onTouchEvent(ev);
        }
        // Returning false passes the touch on without consuming it.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.enabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Not intercepting lets child views receive the touches even while swiping is off.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
