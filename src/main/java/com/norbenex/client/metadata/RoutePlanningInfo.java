package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 骑行路线：本地存于 table_route_planning，轨迹文件为 getPath() + "/" + getTag()。
 */
public class RoutePlanningInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private long tag;
	private long routeId;
	private String routeSerialNumber;
	private String routeName;
	private String userName;
	private String time;
	private float distance;
	private float upgradeDistance;
	private int altitude;
	private int level;
	private String startPoint;
	private String endPoint;
	private String descriptions;
	private String city;
	private String path;
	private String routeUrl;

	public long getTag() {
		return tag;
	}
	public void setTag(long tag) {
		this.tag = tag;
	}
	public long getRouteId() {
		return routeId;
	}
	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}
	public String getRouteSerialNumber() {
		return routeSerialNumber;
	}
	public void setRouteSerialNumber(String routeSerialNumber) {
		this.routeSerialNumber = routeSerialNumber;
	}
	public String getRouteName() {
		return routeName;
	}
	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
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
	public int getAltitude() {
		return altitude;
	}
	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}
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
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getRouteUrl() {
		return routeUrl;
	}
	public void setRouteUrl(String routeUrl) {
		this.routeUrl = routeUrl;
	}
}
