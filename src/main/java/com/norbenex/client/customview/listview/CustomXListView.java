package com.norbenex.client.customview.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XListView that also reports when its last item comes into view, and shows the last refresh time.
 */
public class CustomXListView extends XListView {

	public interface OnCustomListListener {
		void onLastItemVisible();
	}

	private OnCustomListListener customListListener;

	public CustomXListView(Context context) {
		super(context);
	}

	public CustomXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCustomListListener(OnCustomListListener l) {
		customListListener = l;
	}

	public void setListViewListener(OnXListViewListener l) {
		setXListViewListener(l);
	}

	public void setLoadMoreEnabled(boolean enable) {
		setPullLoadEnable(enable);
	}

	/** 刷新头下方显示的上次刷新时间 */
	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	@Override
	protected void onLastItemVisible() {
		if (customListListener != null) {
			customListListener.onLastItemVisible();
		}
		super.onLastItemVisible();
	}
}
