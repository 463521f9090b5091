package com.norbenex.client.business.cyclowatch.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelTextAdapter;

/**
 * 滚轮选择器：竖排显示适配器的各项文字，中间一项为当前项，上下拖动换项
 */
public class WheelView extends View {

	/** 当前项变化的通知 */
	public interface OnWheelChangedListener {
		void onChanged(WheelView wheel, int oldValue, int newValue);
	}

	private static final int VISIBLE_ITEMS = 5;

	private WheelTextAdapter<?> adapter;

	private int currentItem = 0;

	private boolean drawShadows = true;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint shadowPaint = new Paint();

	private float lastY;

	private float dragOffset;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()));
		shadowPaint.setColor(Color.argb(0x40, 0xff, 0xff, 0xff));
	}

	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
		invalidate();
	}

	public void setViewAdapter(WheelTextAdapter<?> adapter) {
		this.adapter = adapter;
		invalidateWheel(true);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index, boolean animated) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(count - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** 适配器的项变了：当前项保持在范围内并重画 */
	public void invalidateWheel(boolean clearCaches) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		dragOffset = 0;
		invalidate();
	}

	private float getItemHeight() {
		return textPaint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (getItemHeight() * VISIBLE_ITEMS);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		float itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		int count = adapter.getItemsCount();
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				continue;
			}
			CharSequence text = adapter.getItemText(index);
			if (text == null) {
				continue;
			}
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			float y = centerY + i * itemHeight + dragOffset - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(text.toString(), getWidth() / 2f, y, textPaint);
		}
		if (drawShadows) {
			canvas.drawRect(0, 0, getWidth(), centerY - itemHeight / 2, shadowPaint);
			canvas.drawRect(0, centerY + itemHeight / 2, getWidth(), getHeight(), shadowPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || !isEnabled()) {
			return false;
		}
		float itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragOffset = 0;
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			int steps = (int) (dragOffset / itemHeight);
			if (steps != 0) {
				dragOffset -= steps * itemHeight;
				setCurrentItem(currentItem - steps, false);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int step = Math.round(dragOffset / itemHeight);
			dragOffset = 0;
			setCurrentItem(currentItem - step, false);
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
