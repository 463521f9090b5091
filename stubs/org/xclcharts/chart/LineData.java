// Stand-in for XCL-Charts' line series (org.xclcharts.chart.LineData): one value per category, with its line and dot style.
package org.xclcharts.chart;

import android.graphics.Paint;

import java.util.List;

import org.xclcharts.renderer.XEnum;

public class LineData extends SeriesData {

	final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final PlotLine plotLine = new PlotLine();
	int dotRadius = 5;
	XEnum.DotStyle dotStyle = XEnum.DotStyle.DOT;
	boolean labelVisible;

	public LineData(String key, List<Double> values, int color) {
		super(key, values, color);
		linePaint.setColor(color);
		linePaint.setStrokeWidth(2);
		plotLine.dotPaint.setColor(color);
	}

	public void setDotRadius(int radius) {
		dotRadius = radius;
	}

	public void setDotStyle(XEnum.DotStyle style) {
		dotStyle = style;
	}

	public void setLabelVisible(boolean visible) {
		labelVisible = visible;
	}

	public Paint getLinePaint() {
		return linePaint;
	}

	public PlotLine getPlotLine() {
		return plotLine;
	}
}
