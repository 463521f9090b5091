package com.norbenex.client.customview.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的A-Z字母索引条，手指按到某个字母时通知监听者。
 */
public class A2ZListView extends View {

	public interface OnLetterTouchListener {
		void onLetterTouch(String s);
	}

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterTouchListener listener;
	private int lastIndex = -1;

	public A2ZListView(Context context) {
		this(context, null);
	}

	public A2ZListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnLetterTouchListener(OnLetterTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			lastIndex = -1;
			return true;
		}
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (index >= 0 && index < LETTERS.length && index != lastIndex) {
			lastIndex = index;
			if (listener != null) {
				listener.onLetterTouch(LETTERS[index]);
			}
		}
		return true;
	}
}
