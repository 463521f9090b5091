// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): a walking route: one straight step between each
// two nodes in order, its distance the sum of theirs (metres).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WalkingRouteLine {
	private final List<WalkingStep> steps = new ArrayList<WalkingStep>();
	private final int distance;

	WalkingRouteLine(List<LatLng> nodes) {
		double sum = 0;
		for (int i = 1; i < nodes.size(); i++) {
			steps.add(new WalkingStep(nodes.get(i - 1), nodes.get(i)));
			sum += DistanceUtil.getDistance(nodes.get(i - 1), nodes.get(i));
		}
		distance = (int) Math.round(sum);
	}

	public List<WalkingStep> getAllStep() {
		return steps;
	}

	public int getDistance() {
		return distance;
	}

	public static class WalkingStep {
		private final List<LatLng> wayPoints;

		WalkingStep(LatLng start, LatLng end) {
			wayPoints = Arrays.asList(start, end);
		}

		public List<LatLng> getWayPoints() {
			return wayPoints;
		}
	}
}
