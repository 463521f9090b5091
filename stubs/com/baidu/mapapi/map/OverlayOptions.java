// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): what the app asks BaiduMap.addOverlay to put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay newOverlay();
}
