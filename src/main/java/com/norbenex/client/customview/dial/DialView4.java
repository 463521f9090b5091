package com.norbenex.client.customview.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 码表表盘：0-60km/h刻度，当前速度的弧形进度与指针，最大速度处的标记。
 * setSpeed可在任意线程调用。
 */
public class DialView4 extends View {

	private static final float FULL_SPEED = 60f;
	private static final float START_ANGLE = 135f;
	private static final float SWEEP_ANGLE = 270f;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap faceBitmap;
	private volatile float speed = 0f;
	private volatile float maxSpeed = 0f;

	public DialView4(Context context, int width, int height) {
		super(context);
		setMinimumWidth(Math.max(0, width));
		setMinimumHeight(Math.max(0, height));
	}

	/** 更新速度与最大速度（km/h）；reset时立即回零 */
	public void setSpeed(float speed, float maxSpeed, boolean reset) {
		this.speed = reset ? 0f : Math.max(0f, speed);
		this.maxSpeed = reset ? 0f : Math.max(0f, maxSpeed);
		postInvalidate();
	}

	/** 释放表盘位图 */
	public void recycle() {
		if (faceBitmap != null && !faceBitmap.isRecycled()) {
			faceBitmap.recycle();
		}
		faceBitmap = null;
	}

	private RectF arcRect() {
		float stroke = Math.min(getWidth(), getHeight()) / 12f;
		float size = Math.min(getWidth(), getHeight()) - stroke * 2;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		return new RectF(left, top, left + size, top + size);
	}

	private Bitmap face() {
		if (faceBitmap == null || faceBitmap.getWidth() != getWidth() || faceBitmap.getHeight() != getHeight()) {
			recycle();
			faceBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(faceBitmap);
			RectF rect = arcRect();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(rect.width() / 10);
			paint.setColor(Color.LTGRAY);
			canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.GRAY);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(rect.width() / 14);
			float radius = rect.width() / 2 - rect.width() / 6;
			for (int value = 0; value <= FULL_SPEED; value += 10) {
				double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * value / FULL_SPEED);
				canvas.drawText(String.valueOf(value), rect.centerX() + (float) (radius * Math.cos(angle)),
						rect.centerY() + (float) (radius * Math.sin(angle)) + paint.getTextSize() / 3, paint);
			}
		}
		return faceBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		canvas.drawBitmap(face(), 0, 0, null);
		RectF rect = arcRect();
		float sweep = SWEEP_ANGLE * Math.min(speed, FULL_SPEED) / FULL_SPEED;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(rect.width() / 10);
		paint.setColor(Color.rgb(0x07, 0xBC, 0x08));
		canvas.drawArc(rect, START_ANGLE, sweep, false, paint);
		if (maxSpeed > 0f) {
			paint.setColor(Color.RED);
			canvas.drawArc(rect, START_ANGLE + SWEEP_ANGLE * Math.min(maxSpeed, FULL_SPEED) / FULL_SPEED - 1f, 2f, false, paint);
		}
		double angle = Math.toRadians(START_ANGLE + sweep);
		float needle = rect.width() / 2 - rect.width() / 5;
		paint.setStrokeWidth(rect.width() / 60);
		paint.setColor(Color.DKGRAY);
		canvas.drawLine(rect.centerX(), rect.centerY(), rect.centerX() + (float) (needle * Math.cos(angle)),
				rect.centerY() + (float) (needle * Math.sin(angle)), paint);
	}
}
