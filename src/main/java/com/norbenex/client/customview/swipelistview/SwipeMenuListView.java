package com.norbenex.client.customview.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.SwipeMenu;
import unnamed.SwipeMenuItem;

/**
 * 向左滑动列表项时在右侧露出菜单（如“删除”）的ListView；向右滑或点别处收起。
 */
public class SwipeMenuListView extends ListView {

	/** 为每一项生成菜单 */
	public interface SwipeMenuCreator {
		void create(SwipeMenu menu);
	}

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private int openPosition = -1;
	private float downX;
	private float downY;
	private boolean swiping;
	private final int touchSlop;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		openPosition = -1;
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(ev.getX() - downX);
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				int position = pointToPosition((int) downX, (int) downY);
				setOpenPosition(dx < 0 ? position : -1);
			}
			if (swiping) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				swiping = false;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			if (openPosition != -1 && pointToPosition((int) ev.getX(), (int) ev.getY()) != openPosition) {
				setOpenPosition(-1);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setOpenPosition(int position) {
		openPosition = position;
		ListAdapter adapter = getAdapter();
		if (adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
	}

	/** 把原adapter的每一项包进“内容+菜单”的横向布局 */
	private class MenuAdapter extends BaseAdapter {

		private final ListAdapter inner;

		MenuAdapter(ListAdapter inner) {
			this.inner = inner;
		}

		@Override
		public int getCount() {
			return inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			return inner.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return inner.getItemId(position);
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return inner.getItemViewType(position);
		}

		@Override
		public boolean isEnabled(int position) {
			return inner.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			super.registerDataSetObserver(observer);
			inner.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			super.unregisterDataSetObserver(observer);
			inner.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout row = convertView instanceof LinearLayout && convertView.getTag() instanceof SwipeMenu
					? (LinearLayout) convertView : null;
			View content = inner.getView(position, row == null ? null : row.getChildAt(0), parent);
			if (row == null || row.getChildAt(0) != content) {
				row = new LinearLayout(getContext());
				row.addView(content, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
				SwipeMenu menu = new SwipeMenu(getContext(), getItemViewType(position));
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				row.setTag(menu);
				addMenuViews(row, menu);
			}
			final SwipeMenu menu = (SwipeMenu) row.getTag();
			for (int i = 1; i < row.getChildCount(); i++) {
				final int index = i - 1;
				View item = row.getChildAt(i);
				item.setVisibility(position == openPosition ? VISIBLE : GONE);
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (menuItemClickListener != null) {
							menuItemClickListener.onMenuItemClick(position, menu, index);
						}
						setOpenPosition(-1);
					}
				});
			}
			return row;
		}

		private void addMenuViews(LinearLayout row, SwipeMenu menu) {
			for (SwipeMenuItem item : menu.getMenuItems()) {
				TextView view = new TextView(getContext());
				view.setGravity(Gravity.CENTER);
				view.setText(item.getTitle());
				view.setTextColor(item.getTitleColor());
				view.setTextSize(item.getTitleSize());
				view.setBackgroundDrawable(item.getBackground());
				row.addView(view, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			}
		}
	}
}
