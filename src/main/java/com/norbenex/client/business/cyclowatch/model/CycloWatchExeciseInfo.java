package com.norbenex.client.business.cyclowatch.model;

/**
 * 码表(CycloWatch)的一条骑行记录
 */
public class CycloWatchExeciseInfo extends AIDeviceExercise {
	private static final long serialVersionUID = 1L;
	private String title;
	/** 记录类型 */
	private int recordType;
	/** 骑行时长 */
	private long time;
	private float distance;
	private float avgSpeed;
	private float maxSpeed;
	private float calorie;
	private String startTime;
	private String endTime;
	/** 1: 记录已结束 */
	private int endFlag;
	private int exceptionFlag;
	/** 同一次骑行的踏频记录 */
	private CadenceExerciseInfo cadenceExerciseInfo;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public float getCalorie() {
		return calorie;
	}

	public void setCalorie(float calorie) {
		this.calorie = calorie;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getEndFlag() {
		return endFlag;
	}

	public void setEndFlag(int endFlag) {
		this.endFlag = endFlag;
	}

	public int getExceptionFlag() {
		return exceptionFlag;
	}

	public void setExceptionFlag(int exceptionFlag) {
		this.exceptionFlag = exceptionFlag;
	}

	public CadenceExerciseInfo getCadenceExerciseInfo() {
		return cadenceExerciseInfo;
	}

	public void setCadenceExerciseInfo(CadenceExerciseInfo cadenceExerciseInfo) {
		this.cadenceExerciseInfo = cadenceExerciseInfo;
	}
}
