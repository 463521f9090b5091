// Stand-in for XCL-Charts' spline area chart (org.xclcharts.chart.SplineAreaChart): (x, y) series over a numeric
// category axis, drawn as filled lines; the category labels are spread evenly.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

public class SplineAreaChart extends AxesChart {

	public void setDataSource(List<SplineData> dataSet) {
		if (dataSet != null) {
			series = dataSet;
		}
	}

	public void setCategoryAxisMax(double max) {
		categoryAxis.setAxisMax(max);
	}

	public void setCategoryAxisMin(double min) {
		categoryAxis.setAxisMin(min);
	}

	@Override
	int positions() {
		return categories.size();
	}

	@Override
	void drawData(Canvas canvas, RectF plot, double lo, double hi, float[] xs) {
		double xlo = categoryAxis.min;
		double xhi = categoryAxis.max;
		if (xhi <= xlo) {
			xlo = Double.MAX_VALUE;
			xhi = -Double.MAX_VALUE;
			for (SeriesData data : series) {
				for (Double x : ((SplineData) data).xs) {
					xlo = Math.min(xlo, x);
					xhi = Math.max(xhi, x);
				}
			}
			if (xhi <= xlo) {
				xhi = xlo + 1;
			}
		}
		for (SeriesData data : series) {
			List<Double> points = ((SplineData) data).xs;
			float[] px = new float[points.size()];
			for (int i = 0; i < px.length; i++) {
				px[i] = (float) (plot.left + (points.get(i) - xlo) / (xhi - xlo) * plot.width());
			}
			drawLine(canvas, plot, lo, hi, (LineData) data, px);
		}
	}
}
