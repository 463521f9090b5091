/*
 * Draws a circular progress ring: a faint full white circle as the track, with a green arc on top
 * that starts at twelve o'clock and sweeps clockwise in proportion to a percentage. Stroke widths
 * are converted from dp to pixels once, at construction. onSizeChanged takes the center and radius
 * from the view size. setProgress stores the value and requests a redraw, so onDraw rebuilds the
 * arc bounds from this shared state on each pass.
 */
package com.norbenex.client.business.challenge.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtil2;

/** 
 * 挑战进度视图
 */
public class ChallengeProgress extends View {

	private Paint progressPaint = null;
	private float centerX = 0.0f;
	private float centerY = 0.0f;
	private float radius = 0.0f;
	/**
	 * Starts as a dp value; initPaints replaces it with the pixel equivalent, as it does for
	 * progressStrokeWidth.
	 */
	private float glowStrokeWidth = 15.0f;//发光的宽度
	private float progressStrokeWidth = 15.0f;//进度条宽度
	private Paint glowPaint = null;
	private Paint highlightPaint = null;
	private float progress = 0.0f;
	private RectF arcBounds = null;
	private Context context = null;

	public ChallengeProgress(Context context) {
		this(context, null);
	}

	public ChallengeProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChallengeProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaints();
	}

	private void initPaints() {
		// The casts drop any fraction of a dp before conversion; after this both width fields hold
		// pixels, so this conversion must not run a second time.
		progressStrokeWidth = DensityUtil2.dpToPx(context, (int) progressStrokeWidth);
		glowStrokeWidth = DensityUtil2.dpToPx(context, (int) glowStrokeWidth);
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(Color.parseColor("#1cbb20"));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(progressStrokeWidth);
		// One inner-blur filter with radius 5 is shared by all three paints.
		BlurMaskFilter m = new BlurMaskFilter(5, BlurMaskFilter.Blur.INNER);
		progressPaint.setMaskFilter(m);
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);

		glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		glowPaint.setColor(Color.WHITE);
		glowPaint.setStyle(Paint.Style.STROKE);
		glowPaint.setStrokeWidth(glowStrokeWidth);
		// Alpha 45 out of 255 makes this white paint mostly transparent.
		glowPaint.setAlpha(45);
		glowPaint.setMaskFilter(m);
		glowPaint.setAntiAlias(true);

		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setColor(Color.WHITE);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setStrokeWidth(progressStrokeWidth);
		// Alpha 40 out of 255 keeps the full-circle track faint under the green arc.
		highlightPaint.setAlpha(40);
		highlightPaint.setMaskFilter(m);
		highlightPaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w * 0.5f;
		centerY = h * 0.5f;
		// The radius comes from the width alone; the height does not limit it.
		radius = w * 0.5f;
	}

	public void setProgress(float p) {
		progress = p;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A stroke is centred on its path, so the circle's radius is reduced by the glow width and
		// then half the stroke is added back; with both widths at 15dp, r is radius minus 7.5dp,
		// and the stroke's outer edge lands at the view's half width.
		canvas.drawCircle(centerX, centerY, radius - glowStrokeWidth
				+ progressStrokeWidth / 2, highlightPaint);
		float r = radius - glowStrokeWidth + progressStrokeWidth / 2;
		// A square of side 2r centred on the view; the right and bottom values reduce to centerX +
		// r and centerY + r.
		arcBounds = new RectF(centerX - r, centerY - r, r * 2 + (centerX - r), r * 2 + (centerY - r));
		// On a Canvas, 270 degrees points straight up and a positive sweep runs clockwise.
		canvas.drawArc(arcBounds, 270, getSweepAngel(), false, progressPaint);
	}

	private float getSweepAngel() {
		// progress is a percentage: 25 gives 90 degrees and 100 gives a full circle; values
		// outside 0–100 are not clamped.
		return 360.0f * (progress / 100.0f);
	}
}
