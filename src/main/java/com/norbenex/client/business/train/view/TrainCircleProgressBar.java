/*
 * Draws a circular progress arc that starts at the top of the view and sweeps clockwise in
 * proportion to a percentage. The styled constructor reads colours and sizes from the
 * TrainBarProgress attributes, then builds the paints. onSizeChanged derives the centre and radius
 * from the view's size, and setProgress stores the value and invalidates so that onDraw redraws
 * the arc with progressPaint.
 */
package com.norbenex.client.business.train.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class TrainCircleProgressBar extends View {
    private final int defaultInnerColor = Color.parseColor("#ffa0a0a0");
    private final int defaultProgressColor = Color.parseColor("#ff9600");
    private final int defaultTrackColor = Color.parseColor("#dfdfdf");

    private Paint progressPaint;
    private Paint trackPaint, innerPaint;
    private Paint textPaint;
    private Paint fillPaint;

    private int innerColor = defaultInnerColor;
    private int innerStrokeWidth = 0;
    private int strokeWidth = 6;
    private int progressColor = defaultProgressColor;
    private int textColor = Color.BLACK;
    private int textSize = 42;
    private int trackColor = defaultTrackColor;
    private int fillColor = Color.WHITE;

    private float centerX = 0;
    private float centerY = 0;
    private float radius = 0;
    private RectF arcRect = null;

    private String text = "2";

    /**
     * A percentage, where 100 draws a full circle.
     */
    private float progress = 0;

    public TrainCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Values are read by position within the TrainBarProgress styleable, so the indices below
        // depend on that styleable's attribute order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TrainBarProgress, defStyle, 0);
        innerColor = ta.getColor(3, defaultInnerColor);
        trackColor = ta.getDimensionPixelSize(2, defaultTrackColor);
        innerStrokeWidth = ta.getDimensionPixelSize(7, 1);
        strokeWidth = ta.getDimensionPixelOffset(0, 6);
        progressColor = ta.getColor(1, defaultProgressColor);
        textColor = ta.getColor(4, Color.BLACK);
        fillColor = ta.getColor(5, Color.WHITE);
        textSize = ta.getDimensionPixelSize(6, 42);
        // A TypedArray must be recycled after reading, and nothing may be read from it afterwards.
        ta.recycle();

        // The paints are built only after the attributes are read, so they carry the styled
        // values.
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TrainCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This constructor does not call init, so the paints are created only when the
     * attribute-taking constructors are used.
     */
    public TrainCircleProgressBar(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void init() {
        initPaints();
    }

    private void initPaints() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(innerColor);
        innerPaint.setAntiAlias(true);
        innerPaint.setStrokeWidth(innerStrokeWidth);
        innerPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#ff07bc08"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // The radius uses only the width, so the circle fits a square view; a 200x200 view gives
        // centre (100,100) and radius 100.
        centerX = 0.5f * xNew;
        centerY = 0.5f * yNew;
        radius = 0.5f * xNew;
    }

    public void setProgress(float progress) {
        // invalidate schedules onDraw rather than drawing at once, so several calls in a row lead
        // to one redraw.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pulls the arc inward by half the stroke plus the inner stroke so the stroke stays inside
        // the view: radius 100, stroke 6 and inner stroke 1 give 100 - 3 - 1 = 96. strokeWidth / 2
        // is integer division, so a stroke of 7 also subtracts only 3.
        float r = radius - strokeWidth / 2 - innerStrokeWidth;
        arcRect = new RectF(centerX - r, centerY - r, centerX + r, centerY + r);

        // In Canvas angles 0 is at three o'clock and angles grow clockwise, so 270 is the top;
        // useCenter false draws only the stroked arc, not a wedge.
        canvas.drawArc(arcRect, 270, getSweepAngel(), false, progressPaint);
    }

    private float getSweepAngel() {
        // Maps a percentage to degrees: 25 gives 90 and 100 gives 360, and values above 100 are
        // not capped here.
        return 360 * (progress / 100f);
    }
}
