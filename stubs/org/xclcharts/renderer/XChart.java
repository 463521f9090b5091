// Stand-in for XCL-Charts' chart base (org.xclcharts.renderer.XChart): keeps the chart's size, padding and border,
// and draws the chart into a canvas.
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class XChart {

	private float left, top, right, bottom;
	private float width, height;
	private boolean borderVisible = true;
	private boolean panMode = true;

	public void setPadding(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void setChartRange(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void hideBorder() {
		borderVisible = false;
	}

	public void disablePanMode() {
		panMode = false;
	}

	/** Draws the chart inside its padding; false while it has no room. */
	public boolean render(Canvas canvas) {
		RectF plot = new RectF(left, top, width - right, height - bottom);
		if (plot.width() <= 0 || plot.height() <= 0) {
			return false;
		}
		draw(canvas, plot);
		if (borderVisible) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawRect(0, 0, width - 1, height - 1, paint);
		}
		return true;
	}

	protected abstract void draw(Canvas canvas, RectF plot);
}
