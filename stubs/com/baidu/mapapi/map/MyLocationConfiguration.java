// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): how the map shows the user's position.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	final LocationMode locationMode;
	final boolean enableDirection;
	final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}

	public enum LocationMode {
		NORMAL
	}
}
