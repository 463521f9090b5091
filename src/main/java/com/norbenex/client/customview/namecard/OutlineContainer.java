package com.norbenex.client.customview.namecard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import unnamed.CubicEaseOutInterpolator;
import unnamed.OutlineAnimationRunnable;

/**
 * 名片外框容器：start()后边框亮起并在500ms内淡出。
 */
public class OutlineContainer extends FrameLayout {

	private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Interpolator interpolator = new CubicEaseOutInterpolator(this);
	private final Runnable animationTask = new OutlineAnimationRunnable(this);
	private boolean running = false;
	private long startTime;
	private float outlineAlpha = 0f;

	public static long getStartTime(OutlineContainer container) {
		return container.startTime;
	}

	public static void setOutlineAlpha(OutlineContainer container, float alpha) {
		container.outlineAlpha = alpha;
	}

	public static Interpolator getInterpolator(OutlineContainer container) {
		return container.interpolator;
	}

	public static Runnable getAnimationTask(OutlineContainer container) {
		return container.animationTask;
	}

	public OutlineContainer(Context context) {
		this(context, null);
	}

	public OutlineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.WHITE);
		outlinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (outlineAlpha > 0f) {
			outlinePaint.setAlpha((int) (255 * outlineAlpha));
			float inset = outlinePaint.getStrokeWidth() / 2;
			canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, outlinePaint);
		}
	}

	public void start() {
		if (!running) {
			running = true;
			startTime = AnimationUtils.currentAnimationTimeMillis();
			post(animationTask);
		}
	}

	public void stop() {
		running = false;
		removeCallbacks(animationTask);
	}
}
