// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a change of the map status, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
	LatLng target;
	float zoom = Float.NaN;
	float zoomBy;
	LatLngBounds bounds;

	MapStatus apply(BaiduMap map, MapStatus status, int width, int height) {
		LatLng t = target != null ? target : status.target;
		float z = Float.isNaN(zoom) ? status.zoom + zoomBy : zoom;
		if (bounds != null) {
			t = bounds.getCenter();
			z = map.zoomToFit(bounds, width, height, status.zoom);
		}
		return map.status(t, map.clampZoom(z));
	}
}
