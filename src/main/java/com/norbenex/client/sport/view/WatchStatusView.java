/*
 * Compound view that shows whether the watch is connected, through one nested LabelStatusView.
 * Construction inflates the layout, binds the child and starts in the disconnected look.
 * setConnected then switches between the connected and disconnected icon, label and color.
 */
package com.norbenex.client.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class WatchStatusView extends LinearLayout {

	@Bind(R.id.watch_status_view_id)
	LabelStatusView mStatusView;
	
	public WatchStatusView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public WatchStatusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public WatchStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private void initView() {
		inflate(getContext(), R.layout.watch_status_view, this);
		ButterKnife.bind(this);
		// The starting look matches setConnected(false), so the view reads as disconnected until
		// it is told otherwise.
		mStatusView.setIconAndLabel(R.drawable.device_unnormal, R.string.watch_status_invalid);
		mStatusView.setTextColor(getResources().getColor(R.color.color_40_white));
	}
	
	public void setConnected(boolean connected) {
		if (connected) {
			// Connected uses color_white text; disconnected uses the dimmer color_40_white.
			mStatusView.setIconAndLabel(R.drawable.device_normal, R.string.watch_status_valid);
			mStatusView.setTextColor(getResources().getColor(R.color.color_white));
		} else {
			mStatusView.setIconAndLabel(R.drawable.device_unnormal, R.string.watch_status_invalid);
			mStatusView.setTextColor(getResources().getColor(R.color.color_40_white));
		}
	}
}
