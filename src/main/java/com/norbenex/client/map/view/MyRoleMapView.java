/*
 * Lets the map sit inside a scroll container: while a gesture is in progress the container set
 * with setScrollView is asked not to intercept touches, and on finger-up it may intercept again.
 * onInterceptTouchEvent always returns false, so child views still receive each event, while
 * onTouchEvent takes any event that reaches this view itself. If no container has been set, only
 * those return values have any effect.
 */
package com.norbenex.client.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 *    可嵌入滚动容器的地图视图：触摸地图时禁止外层容器拦截触摸事件，手指离开后恢复
 */
public class MyRoleMapView extends RoleMapView
{
	/*--------------------------------------初始化-----------------------------------------------*/
	
	public MyRoleMapView(Context context, boolean offlineMode) {
		super(context, offlineMode);
	}
	
	public MyRoleMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*------------------------------------- 数据接口 -----------------------------------------------------*/
	private ListView listView;
	private ScrollView scrollView;
	
	public void setScrollView(ScrollView scrollView){
		this.scrollView=scrollView;
	}
	
	
	/**
	 * Any action other than ACTION_UP, including DOWN and MOVE, asks the containers to stop
	 * intercepting, so a drag on the map does not scroll the page.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {// 当手指离开屏幕时
			if (listView != null) {
				listView.requestDisallowInterceptTouchEvent(false);
			}
			if (scrollView != null) {
				scrollView.requestDisallowInterceptTouchEvent(false);
			}
		} else {
			if (listView != null) {
				listView.requestDisallowInterceptTouchEvent(true);
			}
			if (scrollView != null) {
				scrollView.requestDisallowInterceptTouchEvent(true);
			}
		}
		return false;
	}
	
	/**
	 * Returning true takes events that no child used, so the rest of that gesture keeps arriving
	 * at this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

}
