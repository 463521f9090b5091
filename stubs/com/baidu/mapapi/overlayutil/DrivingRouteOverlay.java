// Stand-in for the Baidu map SDK's overlay helpers (com.baidu.mapapi.overlayutil): the overlay of a DrivingRouteLine.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

public class DrivingRouteOverlay extends RouteOverlay {
	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
