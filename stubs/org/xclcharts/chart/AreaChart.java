// Stand-in for XCL-Charts' area chart (org.xclcharts.chart.AreaChart): lines with the area below filled.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

import org.xclcharts.renderer.XEnum;

public class AreaChart extends AxesChart {

	private XEnum.CrurveLineStyle lineStyle = XEnum.CrurveLineStyle.BEELINE;

	public void setDataSource(List<AreaData> dataSet) {
		if (dataSet != null) {
			series = dataSet;
		}
	}

	public void setCrurveLineStyle(XEnum.CrurveLineStyle style) {
		lineStyle = style;
	}

	public void setAreaAlpha(int alpha) {
		areaAlpha = alpha;
	}

	@Override
	void drawData(Canvas canvas, RectF plot, double lo, double hi, float[] xs) {
		for (SeriesData data : series) {
			drawLine(canvas, plot, lo, hi, (LineData) data, xs);
		}
	}
}
