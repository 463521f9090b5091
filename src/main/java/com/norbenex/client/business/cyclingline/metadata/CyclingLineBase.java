/*
 * Serializable bean for a cycling route's basic data: name, distance and climb in km, text start
 * and end points, difficulty, altitude, identifiers, download count, city, and the GPX and map
 * image URLs. Every accessor is a plain get or set with no checks. Unset fields therefore keep
 * Java defaults: null for strings and zero for numbers.
 */
package com.norbenex.client.business.cyclingline.metadata;

import java.io.Serializable;

/**
 * 骑行路线基本信息
 */
public class CyclingLineBase implements Serializable {
	/**
	 * Fixed serial version. Changing it makes data serialized with the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	//	路线名
	private String routeName;

	//	骑行总距离，单位km
	private float distance;

	//	上升距离，单位km
	private float upgradeDistance;

	//	路线的简要描述
	private String descriptions;

	//	难度等级
	private int level;

	//	起点（文字）
	private String startPoint;

	//	终点（文字）
	private String endPoint;

	//	海拔
	private int altitude;

	//	路线唯一性编号
	private String routeSerialNumber;
	//	路线的ID
	private long routeId;
	//	路线的下载次数
	private int totalDownloads;
	//	路线所在城市
	private String city;
	//	Gpx地址
	private String gpxFileUrl;
	//	地图截图的大图地址
	private String gpxPicUrl;
	//	地图截图的小图地址
	private String gpxPicThumbUrl;


	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	/**
	 * Distance is a float, so a value such as 12.35 km is stored only approximately.
	 */
	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getUpgradeDistance() {
		return upgradeDistance;
	}

	public void setUpgradeDistance(float upgradeDistance) {
		this.upgradeDistance = upgradeDistance;
	}

	/**
	 * There is no range check, so any int is accepted as a level.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(String startPoint) {
		this.startPoint = startPoint;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public int getAltitude() {
		return altitude;
	}

	/**
	 * Altitude is a whole number, and no unit is set here.
	 */
	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public String getRouteSerialNumber() {
		return routeSerialNumber;
	}

	public void setRouteSerialNumber(String routeSerialNumber) {
		this.routeSerialNumber = routeSerialNumber;
	}

	public long getRouteId() {
		return routeId;
	}

	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	public int getTotalDownloads() {
		return totalDownloads;
	}

	public void setTotalDownloads(int totalDownloads) {
		this.totalDownloads = totalDownloads;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGpxFileUrl() {
		return gpxFileUrl;
	}

	public void setGpxFileUrl(String gpxFileUrl) {
		this.gpxFileUrl = gpxFileUrl;
	}

	public String getGpxPicUrl() {
		return gpxPicUrl;
	}

	public void setGpxPicUrl(String gpxPicUrl) {
		this.gpxPicUrl = gpxPicUrl;
	}

	public String getGpxPicThumbUrl() {
		return gpxPicThumbUrl;
	}

	public void setGpxPicThumbUrl(String gpxPicThumbUrl) {
		this.gpxPicThumbUrl = gpxPicThumbUrl;
	}

}
