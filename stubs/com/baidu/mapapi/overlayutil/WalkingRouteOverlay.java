// Stand-in for the Baidu map SDK's overlay helpers (com.baidu.mapapi.overlayutil): shows a WalkingRouteLine.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay {
	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine line) {
		points.clear();
		for (WalkingRouteLine.WalkingStep step : line.getAllStep()) {
			for (LatLng p : step.getWayPoints()) {
				if (points.isEmpty() || !points.get(points.size() - 1).equals(p)) {
					points.add(p);
				}
			}
		}
	}
}
