// Stand-in for the Baidu location SDK (com.baidu.location): one fix of LocationClient. locType 61 is a GPS fix,
// 161 a network fix; province, city and address come from android.location.Geocoder when asked for.
package com.baidu.location;

public class BDLocation {
	double latitude, longitude;
	float radius;
	int locType;
	String province, city, addrStr;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public int getLocType() {
		return locType;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
