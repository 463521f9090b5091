/*
 * Carries the exercise report of a task, a sync record or a past training: progress and the
 * measured distance, time, speed, climb and calorie figures. Every field starts at zero and
 * setters store values unchanged. TrainTaskInfo creates one up front, while TrainHistoryDetail and
 * TrainSyncTaskInfo keep a reportData that stays null until set.
 */
package com.norbenex.client.business.train.model;

import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

/*********************************************************************
 * 运动信息
 *********************************************************************/
public class TrainDespInfo extends MvpModel {
	private int progress;
	private float distance; // 距离
	/**
	 * Unlike the float figures, duration is a long; no unit is fixed here.
	 */
	private long duration; // 时间
	private float avgSpeed; // 平均速度
	private float upgradeDistance;
	private float climbDistance;
	private float calorie; // 热量

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public float getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public float getUpgradeDistance() {
		return upgradeDistance;
	}

	public void setUpgradeDistance(float upgradeDistance) {
		this.upgradeDistance = upgradeDistance;
	}

	public float getClimbDistance() {
		return climbDistance;
	}

	public void setClimbDistance(float climbDistance) {
		this.climbDistance = climbDistance;
	}

	public float getCalorie() {
		return calorie;
	}

	public void setCalorie(float calorie) {
		this.calorie = calorie;
	}

}
