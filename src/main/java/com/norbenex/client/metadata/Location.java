package com.norbenex.client.metadata;

import com.baidu.location.BDLocation;

import java.io.Serializable;

/**
 * a user's position (coordinates, province and city) handed to the team and activity requests.
 */
public class Location implements Serializable {
	private static final long serialVersionUID = 1L;

	private double latitude;
	private double longitude;
	private String province;
	private String city;

	public static Location convert(BDLocation bdLocation) {
		Location location = new Location();
		location.setLatitude(bdLocation.getLatitude());
		location.setLongitude(bdLocation.getLongitude());
		location.setProvince(bdLocation.getProvince());
		location.setCity(bdLocation.getCity());
		return location;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
