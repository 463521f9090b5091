// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): an image laid over a box of the map.
package com.baidu.mapapi.map;

public class GroundOverlay extends Overlay {
	GroundOverlay(GroundOverlayOptions options) {
		super(options);
	}
}
