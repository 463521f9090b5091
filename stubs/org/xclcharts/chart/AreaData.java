// Stand-in for XCL-Charts' area series (org.xclcharts.chart.AreaData): a line series whose area below is filled.
package org.xclcharts.chart;

import android.graphics.Paint;

import java.util.List;

public class AreaData extends LineData {

	final int areaColor;

	public AreaData(String key, List<Double> values, int lineColor, int areaColor) {
		super(key, values, lineColor);
		this.areaColor = areaColor;
	}

	public Paint getDotPaint() {
		return plotLine.dotPaint;
	}
}
