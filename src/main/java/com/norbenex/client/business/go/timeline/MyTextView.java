/*
 * Highlights a ClickableSpan while it is pressed and reports whether a touch landed on one.
 * onTouchEvent maps each touch to a character offset. On ACTION_DOWN it records the pressed span's
 * range in spanStart and spanEnd and paints it gray. On release, on cancel, or when a touch falls
 * off every span, it covers that range with a transparent background. hasFocusable returning false
 * keeps this view from claiming focus over its parent.
 */
package com.norbenex.client.business.go.timeline;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 自定义的TextView
 */
public class MyTextView extends TextView {

	/**
	 * Range of the span painted gray on the last ACTION_DOWN; -1 in both means nothing is
	 * highlighted.
	 */
	private int spanStart = -1;
	private int spanEnd = -1;

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The base handler runs first so normal TextView handling, including the movement method,
		// still sees every event.
		boolean res = super.onTouchEvent(event);
		int action = event.getAction();

		int x = (int) event.getX();
		int y = (int) event.getY();

		// View coordinates become layout coordinates by subtracting padding and adding scroll; for
		// example a touch at x=50 with 10px of total left padding and no scroll gives x=40.
		x -= getTotalPaddingLeft();
		y -= getTotalPaddingTop();

		x += getScrollX();
		y += getScrollY();

		Layout layout = getLayout();
		int line = layout.getLineForVertical(y);
		int off = layout.getOffsetForHorizontal(line, x);

		CharSequence text = this.getText();
		if (TextUtils.isEmpty(text)) {
			return res;
		}

		if (text instanceof Spannable) {
			Spannable spannable = (Spannable) text;

			ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
			// True is returned whenever the touch is on a clickable span, so this view keeps
			// receiving the rest of the gesture.
			if (spans.length != 0) {
				if (action == MotionEvent.ACTION_DOWN) {
					// ---make the span to background color---
					spanStart = spannable.getSpanStart(spans[0]);
					spanEnd = spannable.getSpanEnd(spans[0]);
					if (spanStart >= 0 && spanEnd >= spanStart) {
						BackgroundColorSpan span = new BackgroundColorSpan(Color.GRAY);
						spannable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				} else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
					if (spanStart >= 0 && spanEnd >= spanStart) {
						BackgroundColorSpan span = new BackgroundColorSpan(Color.TRANSPARENT);
						spannable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						spanStart = -1;
						spanEnd = -1;
					}
				}
				res = true;
			} else {
				if (spanStart >= 0 && spanEnd >= spanStart) {
					// 取掉背景色
					BackgroundColorSpan span = new BackgroundColorSpan(Color.TRANSPARENT);
					spannable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spanStart = -1;
					spanEnd = -1;
				}
				// Off any span, the selection is dropped and false is returned so the touch can go
				// to the parent.
				Selection.removeSelection(spannable);

				res = false;
			}
		}

		return res;
	}

	/* 重要属性，当父视图item可以点击时，让它点击是就响应。 */
	@Override
	public boolean hasFocusable() {
		return false;
	}
}
