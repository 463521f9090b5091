package com.norbenex.client.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块的区间选择条：在 0~100 的刻度上选出一段（用于截取轨迹）。
 */
public class SeekBarPressure extends View {

	public interface OnRangeChangedListener {
		/**
		 * @param seekBar  本控件
		 * @param low      左滑块的值
		 * @param high     右滑块的值
		 * @param scale    刻度的最大值
		 * @param origin   刻度的最小值
		 */
		void onRangeChanged(SeekBarPressure seekBar, double low, double high, double scale, double origin);
	}

	private static final double SCALE = 100.0;
	private static final int NONE = 0, LOW = 1, HIGH = 2;

	private double progressLow = 0;
	private double progressHigh = SCALE;
	private int dragging = NONE;
	private final float thumbRadius;
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnRangeChangedListener listener;

	public SeekBarPressure(Context context) {
		this(context, null);
	}

	public SeekBarPressure(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbRadius = 12 * getResources().getDisplayMetrics().density;
		barPaint.setColor(Color.LTGRAY);
		barPaint.setStrokeWidth(thumbRadius / 3);
		rangePaint.setColor(Color.rgb(0, 139, 0));
		rangePaint.setStrokeWidth(thumbRadius / 3);
		thumbPaint.setColor(Color.WHITE);
	}

	public void setOnSeekBarChangeListener(OnRangeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (thumbRadius * 3);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	private float barWidth() {
		return Math.max(1f, getWidth() - 2 * thumbRadius);
	}

	private float toX(double progress) {
		return (float) (thumbRadius + progress / SCALE * barWidth());
	}

	private double toProgress(float x) {
		double p = (x - thumbRadius) / barWidth() * SCALE;
		return Math.max(0, Math.min(SCALE, p));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cy = getHeight() / 2f;
		canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, barPaint);
		canvas.drawLine(toX(progressLow), cy, toX(progressHigh), cy, rangePaint);
		canvas.drawCircle(toX(progressLow), cy, thumbRadius, thumbPaint);
		canvas.drawCircle(toX(progressHigh), cy, thumbRadius, thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = Math.abs(x - toX(progressLow)) <= Math.abs(x - toX(progressHigh)) ? LOW : HIGH;
			if (progressLow == progressHigh) {
				dragging = x < toX(progressLow) ? LOW : HIGH;
			}
			moveThumb(x);
			return true;
		case MotionEvent.ACTION_MOVE:
			moveThumb(x);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			moveThumb(x);
			dragging = NONE;
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void moveThumb(float x) {
		double p = toProgress(x);
		if (dragging == LOW) {
			progressLow = Math.min(p, progressHigh);
		} else if (dragging == HIGH) {
			progressHigh = Math.max(p, progressLow);
		} else {
			return;
		}
		invalidate();
		if (listener != null) {
			listener.onRangeChanged(this, progressLow, progressHigh, SCALE, 0);
		}
	}
}
