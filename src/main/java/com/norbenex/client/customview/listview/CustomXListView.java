package com.norbenex.client.customview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * XListView that also reports when its last item comes into view, and shows the last refresh time.
 */
public class CustomXListView extends XListView {

	public interface OnCustomListListener {
		void onLastItemVisible();
	}

	private OnCustomListListener customListListener;
	/** 刷新头下方的占位头部，高度由调用者设定（如给列表上方浮动的视图留位置） */
	private View headerSpace;

	public CustomXListView(Context context) {
		super(context);
		addHeaderSpace();
	}

	public CustomXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeaderSpace();
	}

	public CustomXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addHeaderSpace();
	}

	private void addHeaderSpace() {
		headerSpace = new View(getContext());
		headerSpace.setLayoutParams(new AbsListView.LayoutParams(0, 0));
		addHeaderView(headerSpace, null, false);
	}

	public void setHeaderLayoutParams(AbsListView.LayoutParams lp) {
		headerSpace.setLayoutParams(lp);
	}

	public void setCustomListListener(OnCustomListListener l) {
		customListListener = l;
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
