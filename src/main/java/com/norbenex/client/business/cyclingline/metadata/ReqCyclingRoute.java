package com.norbenex.client.business.cyclingline.metadata;

/**
 * 发布路书请求（addRoutePlan）的路书信息
 */
public class ReqCyclingRoute {
	private String routeName;
	private float distance;
	private float upgradeDistance;
	private int altitude;
	private int level;
	private String startPoint;
	private String endPoint;
	private String descriptions;
	private String province;
	private String city;
	public String getRouteName() {
		return routeName;
	}
	public void setRouteName(String routeName) {
		this.routeName = routeName;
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
