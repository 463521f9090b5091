// Stand-in for XCL-Charts' line drawing parts (org.xclcharts.chart): the paints of a line's dots and dot labels.
package org.xclcharts.chart;

import android.graphics.Paint;

public class PlotLine {

	final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint dotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final PlotDot plotDot = new PlotDot();

	public Paint getDotLabelPaint() {
		return dotLabelPaint;
	}

	public PlotDot getPlotDot() {
		return plotDot;
	}

	public static class PlotDot {
		int ringInnerColor;

		public void setRingInnerColor(int color) {
			ringInnerColor = color;
		}
	}
}
