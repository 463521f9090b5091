// Stand-in for XCL-Charts' axes (org.xclcharts.chart): keeps an axis's range, paints and labels, and draws the
// axis; the data axis's labels come from the app's formatter.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import org.xclcharts.common.IFormatterTextCallBack;

public class Axis {

	final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean visible = true, lineVisible = true, tickMarksVisible = true, labelsVisible = true, firstTickVisible;
	double min, max, steps;
	int tickLabelMargin;
	float tickLabelRotateAngle;
	Paint.Align horizontalTickAlign = Paint.Align.LEFT;
	IFormatterTextCallBack labelFormatter;

	public void hide() {
		visible = false;
	}

	public void hideAxisLine() {
		lineVisible = false;
	}

	public void showTickMarks() {
		tickMarksVisible = true;
	}

	public void hideTickMarks() {
		tickMarksVisible = false;
	}

	public void showAxisLabels() {
		labelsVisible = true;
	}

	public void hideAxisLabels() {
		labelsVisible = false;
	}

	public void showFirstTick() {
		firstTickVisible = true;
	}

	public Paint getAxisPaint() {
		return axisPaint;
	}

	public Paint getTickMarksPaint() {
		return tickMarksPaint;
	}

	public Paint getTickLabelPaint() {
		return tickLabelPaint;
	}

	public void setAxisMin(double min) {
		this.min = min;
	}

	public void setAxisMax(double max) {
		this.max = max;
	}

	public double getAxisMax() {
		return max;
	}

	public void setAxisSteps(double steps) {
		this.steps = steps;
	}

	public void setTickLabelMargin(int margin) {
		tickLabelMargin = margin;
	}

	public void setTickLabelRotateAngle(float angle) {
		tickLabelRotateAngle = angle;
	}

	public void setHorizontalTickAlign(Paint.Align align) {
		horizontalTickAlign = align;
	}

	public void setLabelFormatter(IFormatterTextCallBack formatter) {
		labelFormatter = formatter;
	}

	/** As the data axis: a label (and grid line) every step from lo to hi, at the left or right of the plot. */
	void drawValues(Canvas canvas, RectF plot, double lo, double hi, boolean right, PlotGrid grid) {
		double step = steps > 0 ? steps : (hi - lo) / 5;
		float x = right ? plot.right : plot.left;
		Paint label = AxesChart.aligned(tickLabelPaint, right ? Paint.Align.LEFT : Paint.Align.RIGHT);
		for (int k = 0; k <= 100 && lo + k * step <= hi + step / 1000; k++) {
			double value = lo + k * step;
			float y = AxesChart.yOf(value, lo, hi, plot);
			grid.drawHorizontal(canvas, plot, y);
			if (!visible) {
				continue;
			}
			if (tickMarksVisible) {
				canvas.drawLine(x, y, right ? x + 8 : x - 8, y, tickMarksPaint);
			}
			if (labelsVisible && (k > 0 || firstTickVisible)) {
				String text = String.valueOf(value);
				if (labelFormatter != null) {
					text = labelFormatter.textFormatter(text);
				}
				canvas.drawText(text, right ? x + 12 : x - 12, y + label.getTextSize() / 3, label);
			}
		}
		if (visible && lineVisible) {
			canvas.drawLine(x, plot.top, x, plot.bottom, axisPaint);
		}
	}

	/** As the category axis: the labels at the given x positions under the plot. */
	void drawCategories(Canvas canvas, RectF plot, List<String> labels, float[] xs, PlotGrid grid) {
		for (float x : xs) {
			grid.drawVertical(canvas, plot, x);
		}
		if (!visible) {
			return;
		}
		if (lineVisible) {
			canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, axisPaint);
		}
		Paint label = tickLabelRotateAngle == 0 ? AxesChart.aligned(tickLabelPaint, Paint.Align.CENTER) : tickLabelPaint;
		float y = plot.bottom + Math.max(tickLabelMargin, label.getTextSize());
		for (int i = 0; i < xs.length; i++) {
			if (tickMarksVisible) {
				canvas.drawLine(xs[i], plot.bottom, xs[i], plot.bottom + 8, tickMarksPaint);
			}
			String text = i < labels.size() ? labels.get(i) : null;
			if (labelsVisible && text != null) {
				canvas.save();
				canvas.rotate(tickLabelRotateAngle, xs[i], y);
				canvas.drawText(text, xs[i], y, label);
				canvas.restore();
			}
		}
	}
}
