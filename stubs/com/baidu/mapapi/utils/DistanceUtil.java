// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils): the distance in metres between two points
// (android.location.Location's own reckoning).
package com.baidu.mapapi.utils;

import android.location.Location;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
	public static double getDistance(LatLng p1, LatLng p2) {
		float[] result = new float[1];
		Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, result);
		return result[0];
	}
}
