package com.norbenex.client.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.PinnedSectionDataObserver;
import unnamed.PinnedSectionRefreshRunnable;
import unnamed.PinnedSectionScrollListener;

/**
 * 分组标题吸顶的ListView：当前分组的标题项画在列表顶部，下一个标题顶上来时把它推出去。
 */
public class PinnedSectionListView extends ListView {

	/** adapter声明哪些类型的项是分组标题 */
	public interface PinnedSectionAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	/** 调用者设置的滚动监听，由PinnedSectionScrollListener转发 */
	public OnScrollListener delegateScrollListener;

	private final DataSetObserver dataObserver = new PinnedSectionDataObserver(this);
	private ListAdapter observedAdapter;
	private View pinnedView;
	private int pinnedPosition = -1;
	private int translateY = 0;

	public static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isItemViewTypePinned(viewType);
	}

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		delegateScrollListener = l;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
		}
		observedAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		clearPinnedSection();
		super.setAdapter(adapter);
	}

	/** 最靠近position（含）的前一个分组标题的位置，没有则为-1 */
	public int findSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		if (adapter == null) {
			return -1;
		}
		for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				return i;
			}
		}
		return -1;
	}

	public void showPinnedSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		ListAdapter adapter = getAdapter();
		if (pinnedView == null || pinnedPosition != sectionPosition) {
			pinnedView = adapter.getView(sectionPosition, null, this);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
			pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
			pinnedPosition = sectionPosition;
		}
		translateY = 0;
		for (int i = firstVisibleItem + 1; i < firstVisibleItem + visibleItemCount && i < adapter.getCount(); i++) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				View next = getChildAt(i - firstVisibleItem);
				int top = next == null ? Integer.MAX_VALUE : next.getTop() - getPaddingTop();
				if (top < pinnedView.getHeight()) {
					translateY = top - pinnedView.getHeight();
				}
				break;
			}
		}
		invalidate();
	}

	public void clearPinnedSection() {
		pinnedView = null;
		pinnedPosition = -1;
		translateY = 0;
		invalidate();
	}

	/** 数据或布局变化后按当前位置重建吸顶标题 */
	public void refreshPinnedSection() {
		clearPinnedSection();
		ListAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		int section = findSectionPosition(first);
		if (section > -1 && !(section == first && getChildAt(0).getTop() == getPaddingTop())) {
			showPinnedSection(section, first, getLastVisiblePosition() - first + 1);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			post(new PinnedSectionRefreshRunnable(this));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + translateY);
			drawChild(canvas, pinnedView, getDrawingTime());
			canvas.restore();
		}
	}
}
