// Stand-in for the Baidu map SDK's overlay helpers (com.baidu.mapapi.overlayutil): shows a DrivingRouteLine.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay {
	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(DrivingRouteLine line) {
		points.clear();
		for (DrivingRouteLine.DrivingStep step : line.getAllStep()) {
			for (LatLng p : step.getWayPoints()) {
				if (points.isEmpty() || !points.get(points.size() - 1).equals(p)) {
					points.add(p);
				}
			}
		}
	}
}
