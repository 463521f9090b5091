// Stand-in for XCL-Charts' bar series (org.xclcharts.chart.BarData): one value per category.
package org.xclcharts.chart;

import java.util.List;

public class BarData extends SeriesData {

	public BarData(String key, List<Double> values, int color) {
		super(key, values, color);
	}
}
