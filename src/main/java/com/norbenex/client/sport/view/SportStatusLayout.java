/*
 * Container for the GPS and watch status views that keeps them current from bus events. While
 * attached to a window it is registered on the default EventBus. Its two onEventMainThread
 * handlers forward GPS status events to mGpsView and watch connection events to mWatchView, and
 * setWatchStatus sets the watch state directly. Tapping the watch child calls
 * ClubNavigator.openWatchPage.
 */
package com.norbenex.client.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.gps.EventGpsStatus;
import com.norbenex.client.sport.view.model.EventWatchStatus;

import de.greenrobot.event.EventBus;

import unnamed.ClubNavigator;

/**
 * 运动状态布局
 */
public class SportStatusLayout extends RelativeLayout {

	@Bind(R.id.gps_layout_id)
	GpsStatusView mGpsView;
	
	@Bind(R.id.watch_layout_id)
	WatchStatusView mWatchView;
	
	@OnClick(R.id.watch_layout_id)
	public void onWatch() {
		ClubNavigator.openWatchPage(getContext());
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering on attach and unregistering on detach pairs the calls, so a view removed
		// from the window stops receiving events and is no longer held by the bus.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
	
	public SportStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public SportStatusLayout(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public SportStatusLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private void initView() {
		// Inflate before bind so both child views exist when bind looks them up.
		inflate(getContext(), R.layout.sport_status_layout, this);
		ButterKnife.bind(this);
	}
	
	/**
	 * 当gps属性发生变化时
	 */
	public void onEventMainThread(EventGpsStatus event) {
		if (event != null) {
			mGpsView.setGpsStatus(event.getStatus());
		}
	}
	
	/**
	 * watch连接状态变化时
	 */
	public void onEventMainThread(EventWatchStatus event) {
		if (event != null) {
			mWatchView.setConnected(event.isbConnect());
		}
	}
	
	public void setWatchStatus(boolean connect) {
		mWatchView.setConnected(connect);
	}
}
