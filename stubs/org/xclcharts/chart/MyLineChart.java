// Stand-in for the app's variant of the XCL-Charts line chart (org.xclcharts.chart.MyLineChart): a line chart that
// keeps the series' highest and lowest values and draws the app's target ("desire") lines.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

public class MyLineChart extends LineChart {

	private double maxValue;
	private double minValue;
	private List<CustomLineData> desireLines;

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setDesireLines(List<CustomLineData> lines) {
		desireLines = lines;
	}

	@Override
	void drawData(Canvas canvas, RectF plot, double lo, double hi, float[] xs) {
		drawCustomLines(canvas, plot, lo, hi, desireLines);
		super.drawData(canvas, plot, lo, hi, xs);
	}
}
