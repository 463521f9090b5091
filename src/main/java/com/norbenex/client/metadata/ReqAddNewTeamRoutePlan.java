package com.norbenex.client.metadata;

/**
 * 给车队设置路书的请求（addNewTeamRoutePlan），路书文件随请求上传
 */
public class ReqAddNewTeamRoutePlan {
	private long teamId;
	private String routeName;
	private float distance;
	private float upgradeDistance;
	private int altitude;
	private String startPoint;
	private String endPoint;
	private String descriptions;
	private String time;

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
