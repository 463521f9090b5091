// Stand-in for the Baidu map SDK's overlay helpers (com.baidu.mapapi.overlayutil): what the driving and walking
// route overlays share: their start and terminal markers; the app only takes the route off the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;

abstract class RouteOverlay {
	RouteOverlay(BaiduMap baiduMap) {
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	/** nothing of the route was added to the map: there is nothing to take off */
	public final void removeFromMap() {
	}
}
