// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map's gesture and compass switches, kept as set.
package com.baidu.mapapi.map;

public class UiSettings {
	boolean compass = true, rotate = true, overlooking = true, scroll = true, zoom = true;

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotate = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlooking = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scroll = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoom = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		rotate = overlooking = scroll = zoom = enabled;
	}
}
