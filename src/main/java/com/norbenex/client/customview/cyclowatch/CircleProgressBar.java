package com.norbenex.client.customview.cyclowatch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条（0-100），中间显示百分比。
 */
public class CircleProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress = 0;

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getCurrentProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 12;
		RectF rect = new RectF((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
				(getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(rect, 0, 360, false, paint);
		paint.setColor(Color.rgb(0x07, 0xBC, 0x08));
		canvas.drawArc(rect, -90, 360f * progress / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(size / 5);
		canvas.drawText(progress + "%", rect.centerX(), rect.centerY() + paint.getTextSize() / 3, paint);
	}
}
