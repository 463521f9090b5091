package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 车队骑行中一个成员的骑行数据，本地存于 table_member_cycling_info。
 */
public class MemberCyclingInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int userId;
	private String name;
	private String icon;
	private String gender;
	private String sign;
	private int level;
	private int isLeader;
	private int rank;
	private float avgSpeed;
	private float distance;
	private int duriation;

	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getIsLeader() {
		return isLeader;
	}
	public void setIsLeader(int isLeader) {
		this.isLeader = isLeader;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public float getAvgSpeed() {
		return avgSpeed;
	}
	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}
	public float getDistance() {
		return distance;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public int getDuriation() {
		return duriation;
	}
	public void setDuriation(int duriation) {
		this.duriation = duriation;
	}
}
