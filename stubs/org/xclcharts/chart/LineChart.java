// Stand-in for XCL-Charts' line chart (org.xclcharts.chart.LineChart): a line through one value per category.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

public class LineChart extends AxesChart {

	private boolean lineAxisIntersectVisible = true;

	public void setDataSource(List<LineData> dataSet) {
		if (dataSet != null) {
			series = dataSet;
		}
	}

	public void setLineAxisIntersectVisible(boolean visible) {
		lineAxisIntersectVisible = visible;
	}

	@Override
	void drawData(Canvas canvas, RectF plot, double lo, double hi, float[] xs) {
		for (SeriesData data : series) {
			drawLine(canvas, plot, lo, hi, (LineData) data, xs);
		}
	}
}
