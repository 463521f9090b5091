// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the image and the box of a GroundOverlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class GroundOverlayOptions extends OverlayOptions {
	BitmapDescriptor image;
	LatLngBounds bounds;

	public GroundOverlayOptions image(BitmapDescriptor image) {
		this.image = image;
		return this;
	}

	public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
		this.bounds = bounds;
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new GroundOverlay(this);
	}
}
