/*
 * Serializable coordinate value holding latitude and longitude as doubles, plus optional street
 * address, province and city strings. The map view reads the coordinates directly only through
 * getLat and getLng.
 */
package com.norbenex.client.common.map.basemap.model;

import java.io.Serializable;

public class LatLngData implements Serializable  {
	private double lat;
	private double lng;
	private String addrStr;	//地址（街道信息）
	/**
	 * 地址粗粒度信息
	 */
	private String province;
	private String city;

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}
	
	public LatLngData(double lat, double lng) {
		super();
		setLat(lat);
		setLng(lng);
	}

	/**
	 * Leaves both coordinates at 0.0 and every string null until they are set.
	 */
	public LatLngData(){
		super();
	}
	
	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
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
