package com.norbenex.client.business.points.model;

import java.io.Serializable;

/**
 * 积分记录的一项
 */
public class PointsHistoryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String pointsName;
	private int points;
	private String createTime;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getPointsName() {
		return pointsName;
	}
	public void setPointsName(String pointsName) {
		this.pointsName = pointsName;
	}
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
