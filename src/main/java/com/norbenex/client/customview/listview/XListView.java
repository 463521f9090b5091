package com.norbenex.client.customview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;

import unnamed.XListViewClickListener;

/**
 * 下拉刷新、上拉加载更多的列表。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 刷新与加载更多的回调 */
	public interface OnXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** names some callers give the listener */
	public interface XListViewListener extends OnXListViewListener {
	}

	public interface PullListener extends OnXListViewListener {
	}

	private OnXListViewListener listener;
	private OnScrollListener scrollListener;
	private LinearLayout headerLayout;
	private TextView headerText;
	/** 上次刷新时间，显示在刷新提示下方 */
	protected String refreshTime;
	private TextView footerText;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private boolean footerAdded = false;
	private float lastY = -1;
	private int headerHeight = 0;
	private int triggerHeight;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerLayout = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerLayout.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerLayout, null, false);

		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setMinHeight(triggerHeight * 3 / 4);
		footerText.setText(R.string.xlistview_footer_hint_normal);
		footerText.setOnClickListener(new XListViewClickListener(this));
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			LinearLayout footerLayout = new LinearLayout(getContext());
			footerLayout.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			addFooterView(footerLayout, null, false);
			footerAdded = true;
			footerText.setVisibility(pullLoadEnable ? VISIBLE : GONE);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setXListViewListener(OnXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable && !refreshing) {
			setHeaderHeight(0);
		}
	}

	public boolean isLoadMoreEnabled() {
		return pullLoadEnable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? VISIBLE : GONE);
		if (!enable) {
			loadingMore = false;
		}
	}

	/** 显示刷新头并通知刷新 */
	public void startRefresh() {
		refreshing = true;
		setHeaderHeight(triggerHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void startLoadMore() {
		if (pullLoadEnable && !loadingMore) {
			loadingMore = true;
			footerText.setText(R.string.xlistview_footer_hint_loading);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerText.setText(R.string.xlistview_footer_hint_normal);
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(0, height);
		headerText.getLayoutParams().height = headerHeight;
		String hint = getContext().getString(refreshing ? R.string.xlistview_header_hint_loading
				: (headerHeight >= triggerHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal));
		headerText.setText(refreshTime == null ? hint : hint + "\n" + refreshTime);
		headerText.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
				setHeaderHeight(headerHeight + (int) (dy / 1.8f));
				return true;
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				if (pullRefreshEnable && headerHeight >= triggerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** 最后一项可见时调用：加载更多 */
	protected void onLastItemVisible() {
		startLoadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
		if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			onLastItemVisible();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
