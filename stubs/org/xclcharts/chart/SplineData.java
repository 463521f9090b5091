// Stand-in for XCL-Charts' spline series (org.xclcharts.chart.SplineData): (x, y) points with a filled area below.
package org.xclcharts.chart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SplineData extends AreaData {

	final List<Double> xs;

	public SplineData(String key, LinkedHashMap<Double, Double> points, int lineColor, int areaColor) {
		super(key, new ArrayList<Double>(points.values()), lineColor, areaColor);
		xs = new ArrayList<Double>(points.keySet());
	}
}
