// Stand-in for XCL-Charts' plot grid (org.xclcharts.chart): the horizontal and vertical grid lines.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.XEnum;

public class PlotGrid {

	final Paint horizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint verticalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean horizontalVisible, verticalVisible = true;
	XEnum.LineStyle horizontalLineStyle = XEnum.LineStyle.SOLID;

	PlotGrid() {
		horizontalLinePaint.setColor(Color.LTGRAY);
		verticalLinePaint.setColor(Color.LTGRAY);
	}

	public void showHorizontalLines() {
		horizontalVisible = true;
	}

	public void hideVerticalLines() {
		verticalVisible = false;
	}

	public Paint getHorizontalLinePaint() {
		return horizontalLinePaint;
	}

	public void setHorizontalLineStyle(XEnum.LineStyle style) {
		horizontalLineStyle = style;
	}

	void drawHorizontal(Canvas canvas, RectF plot, float y) {
		if (horizontalVisible) {
			canvas.drawLine(plot.left, y, plot.right, y, AxesChart.styled(horizontalLinePaint, horizontalLineStyle));
		}
	}

	void drawVertical(Canvas canvas, RectF plot, float x) {
		if (verticalVisible) {
			canvas.drawLine(x, plot.top, x, plot.bottom, verticalLinePaint);
		}
	}
}
