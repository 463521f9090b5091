package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 骑行数据各项是否显示（1 显示），本地存于 table_cycling_data_display_cfg。
 */
public class ExerciseInfoDisplayCfg implements Serializable {

	private static final long serialVersionUID = 1L;
	private int distance;
	private int duriation;
	private int calorie;
	private int avgSpeed;
	private int maxSpeed;
	private int avgRunningPace;
	private int maxElevation;
	private int upgradeDistance;
	private int downgradeDistance;
	private int avgCadence;
	private int startTime;
	private int endTime;

	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public int getDuriation() {
		return duriation;
	}
	public void setDuriation(int duriation) {
		this.duriation = duriation;
	}
	public int getCalorie() {
		return calorie;
	}
	public void setCalorie(int calorie) {
		this.calorie = calorie;
	}
	public int getAvgSpeed() {
		return avgSpeed;
	}
	public void setAvgSpeed(int avgSpeed) {
		this.avgSpeed = avgSpeed;
	}
	public int getMaxSpeed() {
		return maxSpeed;
	}
	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}
	public int getAvgRunningPace() {
		return avgRunningPace;
	}
	public void setAvgRunningPace(int avgRunningPace) {
		this.avgRunningPace = avgRunningPace;
	}
	public int getMaxElevation() {
		return maxElevation;
	}
	public void setMaxElevation(int maxElevation) {
		this.maxElevation = maxElevation;
	}
	public int getUpgradeDistance() {
		return upgradeDistance;
	}
	public void setUpgradeDistance(int upgradeDistance) {
		this.upgradeDistance = upgradeDistance;
	}
	public int getDowngradeDistance() {
		return downgradeDistance;
	}
	public void setDowngradeDistance(int downgradeDistance) {
		this.downgradeDistance = downgradeDistance;
	}
	public int getAvgCadence() {
		return avgCadence;
	}
	public void setAvgCadence(int avgCadence) {
		this.avgCadence = avgCadence;
	}
	public int getStartTime() {
		return startTime;
	}
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
	public int getEndTime() {
		return endTime;
	}
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
}
