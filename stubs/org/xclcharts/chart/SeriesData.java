// Stand-in for XCL-Charts' series data (org.xclcharts.chart): a named series of values in one colour.
package org.xclcharts.chart;

import java.util.ArrayList;
import java.util.List;

abstract class SeriesData {

	final String key;
	final List<Double> values;
	final int color;

	SeriesData(String key, List<Double> values, int color) {
		this.key = key;
		this.values = values != null ? values : new ArrayList<Double>();
		this.color = color;
	}
}
