package com.norbenex.client.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击放大/还原的图片视图。图片初始时居中完整显示在视图内（或铺满裁剪框，见子类）。
 */
public class ZoomImageView extends ImageView {

	protected static final float MAX_SCALE = 4.0f;

	protected final Matrix matrix = new Matrix();
	protected float initialScale = 1.0f;
	protected boolean autoScaling = false;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private float lastX;
	private float lastY;
	private int lastPointerCount;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				if (getDrawable() == null || autoScaling) {
					return true;
				}
				factor = Math.max(initialScale / scale, Math.min(MAX_SCALE / scale, factor));
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, createGestureListener());
	}

	/** 双击等手势；子类可替换 */
	protected GestureDetector.OnGestureListener createGestureListener() {
		return new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (!autoScaling) {
					autoScaling = true;
					float target = getScale() < MAX_SCALE / 2 ? MAX_SCALE / 2 : initialScale;
					post(new AutoScaleRunnable(target, e.getX(), e.getY()));
				}
				return true;
			}
		};
	}

	public float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** 图片在视图中应完整显示（或铺满）的区域 */
	protected RectF getFitRect() {
		return new RectF(0, 0, getWidth(), getHeight());
	}

	/** true：图片铺满fitRect；false：完整显示在fitRect内 */
	protected boolean isCoverFit() {
		return false;
	}

	protected void fitImage() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		RectF box = getFitRect();
		float sx = box.width() / d.getIntrinsicWidth();
		float sy = box.height() / d.getIntrinsicHeight();
		initialScale = isCoverFit() ? Math.max(sx, sy) : Math.min(sx, sy);
		matrix.setScale(initialScale, initialScale);
		matrix.postTranslate(box.centerX() - d.getIntrinsicWidth() * initialScale / 2,
				box.centerY() - d.getIntrinsicHeight() * initialScale / 2);
		setImageMatrix(matrix);
	}

	protected RectF getImageRect() {
		Drawable d = getDrawable();
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	/** 修正位置：图片比区域小则居中，否则不留空边 */
	protected void applyMatrix() {
		RectF rect = getImageRect();
		RectF box = getFitRect();
		float dx = 0;
		float dy = 0;
		if (rect.width() <= box.width()) {
			dx = box.centerX() - rect.centerX();
		} else if (rect.left > box.left) {
			dx = box.left - rect.left;
		} else if (rect.right < box.right) {
			dx = box.right - rect.right;
		}
		if (rect.height() <= box.height()) {
			dy = box.centerY() - rect.centerY();
		} else if (rect.top > box.top) {
			dy = box.top - rect.top;
		} else if (rect.bottom < box.bottom) {
			dy = box.bottom - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		gestureDetector.onTouchEvent(event);
		scaleDetector.onTouchEvent(event);
		float x = 0;
		float y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		if (count != lastPointerCount) {
			lastX = x;
			lastY = y;
			lastPointerCount = count;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (!autoScaling) {
				matrix.postTranslate(x - lastX, y - lastY);
				applyMatrix();
			}
			lastX = x;
			lastY = y;
			if (getParent() != null) {
				RectF rect = getImageRect();
				getParent().requestDisallowInterceptTouchEvent(rect.width() > getWidth() + 1);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastPointerCount = 0;
			break;
		default:
			break;
		}
		return true;
	}

	/** 以(x, y)为中心逐帧缩放到目标比例 */
	public class AutoScaleRunnable implements Runnable {

		private final float targetScale;
		private final float x;
		private final float y;
		private final float step;

		public AutoScaleRunnable(float targetScale, float x, float y) {
			this.targetScale = targetScale;
			this.x = x;
			this.y = y;
			this.step = getScale() < targetScale ? 1.07f : 0.93f;
		}

		@Override
		public void run() {
			matrix.postScale(step, step, x, y);
			float scale = getScale();
			if ((step > 1f && scale < targetScale) || (step < 1f && scale > targetScale)) {
				applyMatrix();
				postDelayed(this, 16);
			} else {
				float last = targetScale / scale;
				matrix.postScale(last, last, x, y);
				applyMatrix();
				autoScaling = false;
			}
		}
	}
}
