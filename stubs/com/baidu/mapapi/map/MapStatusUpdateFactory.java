// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): makes the map status changes that the app asks for.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newLatLng(LatLng target) {
		MapStatusUpdate u = new MapStatusUpdate();
		u.target = target;
		return u;
	}

	public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
		MapStatusUpdate u = newLatLng(target);
		u.zoom = zoom;
		return u;
	}

	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
		MapStatusUpdate u = new MapStatusUpdate();
		u.bounds = bounds;
		return u;
	}

	public static MapStatusUpdate zoomIn() {
		MapStatusUpdate u = new MapStatusUpdate();
		u.zoomBy = 1;
		return u;
	}

	public static MapStatusUpdate zoomOut() {
		MapStatusUpdate u = new MapStatusUpdate();
		u.zoomBy = -1;
		return u;
	}
}
