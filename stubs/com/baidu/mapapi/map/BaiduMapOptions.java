// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the options a MapView starts with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	MapStatus mapStatus;
	boolean zoomControlsEnabled = true;

	public BaiduMapOptions mapStatus(MapStatus status) {
		this.mapStatus = status;
		return this;
	}

	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		this.zoomControlsEnabled = enabled;
		return this;
	}
}
