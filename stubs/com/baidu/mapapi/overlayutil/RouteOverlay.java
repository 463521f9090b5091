// Stand-in for the Baidu map SDK's overlay helpers (com.baidu.mapapi.overlayutil): what the driving and walking
// route overlays share: they add the route's line and its start and terminal markers to the BaiduMap.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay {
	final BaiduMap baiduMap;
	final List<LatLng> points = new ArrayList<LatLng>();
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	RouteOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	public final void addToMap() {
		removeFromMap();
		if (points.size() < 2) {
			return;
		}
		overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points)));
		addMarker(getStartMarker(), points.get(0));
		addMarker(getTerminalMarker(), points.get(points.size() - 1));
	}

	private void addMarker(BitmapDescriptor icon, LatLng position) {
		if (icon != null) {
			overlays.add(baiduMap.addOverlay(new MarkerOptions().position(position).icon(icon)));
		}
	}

	public final void removeFromMap() {
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
	}
}
