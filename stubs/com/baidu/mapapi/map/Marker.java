// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): an icon at a point of the map, with a title.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	private LatLng position;
	private String title;
	final BitmapDescriptor icon;

	Marker(MarkerOptions options) {
		super(options);
		this.position = options.position;
		this.icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
