// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils): converts GPS (WGS-84) points to the map's coordinates
// (BD-09: the published GCJ-02 offset, then BD-09's own). The change is a small, smooth shift, which the app's
// reverse conversion (MapUtils.toOriginalCoordinate: 2 * p - convert(p)) relies on.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
	private LatLng point;

	public enum CoordType {
		GPS
	}

	public CoordinateConverter from(CoordType type) {
		return this;
	}

	public CoordinateConverter coord(LatLng point) {
		this.point = point;
		return this;
	}

	public LatLng convert() {
		if (point == null) {
			return null;
		}
		// WGS-84 -> GCJ-02 (Krasovsky ellipsoid)
		double a = 6378245.0, ee = 0.00669342162296594323;
		double x = point.longitude - 105.0, y = point.latitude - 35.0;
		double common = 0.1 * x * y + (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3;
		double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.2 * Math.sqrt(Math.abs(x)) + common
				+ (20 * Math.sin(y * Math.PI) + 40 * Math.sin(y / 3 * Math.PI)) * 2 / 3
				+ (160 * Math.sin(y / 12 * Math.PI) + 320 * Math.sin(y * Math.PI / 30)) * 2 / 3;
		double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * Math.sqrt(Math.abs(x)) + common
				+ (20 * Math.sin(x * Math.PI) + 40 * Math.sin(x / 3 * Math.PI)) * 2 / 3
				+ (150 * Math.sin(x / 12 * Math.PI) + 300 * Math.sin(x / 30 * Math.PI)) * 2 / 3;
		double radLat = Math.toRadians(point.latitude);
		double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		double gcjLat = point.latitude + dLat * 180 / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
		double gcjLng = point.longitude + dLng * 180 / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
		// GCJ-02 -> BD-09
		double xPi = Math.PI * 3000.0 / 180.0;
		double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * xPi);
		double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * xPi);
		return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}
}
