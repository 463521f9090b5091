package com.norbenex.client.customview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动到底部时通知监听者的ScrollView。
 */
public class CustomScrollView extends ScrollView {

	public interface OnScrollBottomListener {
		void onScrollBottom(boolean isScrollBottom);
	}

	private OnScrollBottomListener listener;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollBottomListener(OnScrollBottomListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null && getChildCount() > 0) {
			listener.onScrollBottom(t + getHeight() >= getChildAt(0).getHeight());
		}
	}
}
