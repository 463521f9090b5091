// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): no route server can be had, so a route is built
// from the nodes given, in order (from, pass-by nodes, to), and reaches the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		List<PlanNode> nodes = new ArrayList<PlanNode>();
		nodes.add(option.from);
		nodes.addAll(option.passBy);
		nodes.add(option.to);
		final DrivingRouteResult result = new DrivingRouteResult();
		List<LatLng> points = points(nodes);
		if (points == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.lines = Collections.singletonList(new DrivingRouteLine(points));
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OnGetRoutePlanResultListener l = listener;
				if (l != null) {
					l.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		List<LatLng> points = points(Arrays.asList(option.from, option.to));
		if (points == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.lines = Collections.singletonList(new WalkingRouteLine(points));
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OnGetRoutePlanResultListener l = listener;
				if (l != null) {
					l.onGetWalkingRouteResult(result);
				}
			}
		});
		return true;
	}

	/** The nodes' points, or null when a node has none. */
	private static List<LatLng> points(List<PlanNode> nodes) {
		List<LatLng> points = new ArrayList<LatLng>();
		for (PlanNode node : nodes) {
			if (node == null || node.location == null) {
				return null;
			}
			points.add(node.location);
		}
		return points;
	}

	public void destroy() {
		listener = null;
	}
}
