// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): a driving route: one straight step between each
// two nodes in order, its distance the sum of theirs (metres).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrivingRouteLine {
	private final List<DrivingStep> steps = new ArrayList<DrivingStep>();
	private final int distance;

	DrivingRouteLine(List<LatLng> nodes) {
		double sum = 0;
		for (int i = 1; i < nodes.size(); i++) {
			steps.add(new DrivingStep(nodes.get(i - 1), nodes.get(i)));
			sum += DistanceUtil.getDistance(nodes.get(i - 1), nodes.get(i));
		}
		distance = (int) Math.round(sum);
	}

	public List<DrivingStep> getAllStep() {
		return steps;
	}

	public int getDistance() {
		return distance;
	}

	public static class DrivingStep {
		private final List<LatLng> wayPoints;

		DrivingStep(LatLng start, LatLng end) {
			wayPoints = Arrays.asList(start, end);
		}

		public List<LatLng> getWayPoints() {
			return wayPoints;
		}
	}
}
