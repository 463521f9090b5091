/*
 * Holds the summary of one cycling exercise for sync on top of the fields inherited from Record:
 * elevation, speed, climb, cadence and torque figures, plus device, city and GPX data. fillValue
 * is the way in. It copies a local UserExerciseInfo into the record, turns its formatted time
 * strings into long values and parses its JSON original data. SyncHistoryRecord and
 * SyncTeamHistoryRecord extend it with server fields, and their responses map the same fields back
 * into local objects. A field renamed or added here therefore has to be handled in both
 * directions.
 */
package com.norbenex.client.business.sync.metadata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dodola.rocoo.Hack;
import com.norbenex.client.metadata.OriginalData;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;

import unnamed.DateUtils;

public class HistoryRecord extends Record {
	private static final long serialVersionUID = 1L;
	private String city;
	/**
	 * Filled in fillValue by passing the source value through Double.valueOf and then narrowing it
	 * to float.
	 */
	private float distanceForMaxElevation;
	/**
	 * The two time fields are held as long values. fillValue converts them from "yyyy-MM-dd
	 * HH:mm:ss" strings with DateUtils.toMillis, and the sync responses turn them back into
	 * strings with DateUtils.format.
	 */
	private long timeForMaxSpeed;
	private long timeForMaxElevation;
	/**
	 * Filled from the exercise's correctionDataType, and mapped back to that name in
	 * SyncHistoryResponse.
	 */
	private int hardwareType;
	/**
	 * Filled from the exercise's cyclingType, and mapped back to that name in SyncHistoryResponse.
	 */
	private int sportModel;
	/**
	 * Filled from the exercise's cyclowatchSerialId, and mapped back to that name in
	 * SyncHistoryResponse.
	 */
	private String udid;
	private int exceptionFlag;
	/**
	 * Stays null until fillValue parses a non-empty JSON string into it.
	 */
	private OriginalData originalData;
	/***
	 * GPX文件路径
	 */
	private String gpxFilePath;
	/***
	 * 最大海拔
	 */
	private double maxElevation;
	/**
	 * 上坡距离
	 */
	private float upgradeDistance;
	/**
	 * 下坡距离
	 */
	private float downgradeDistance;

	/**
	 * climbUp and climbDown are filled from climbUpDis and climbDownDis, and the responses map
	 * them back to those names.
	 */
	private float climbUp;
	private float climbDown;
	/**
	 * 平均扭力
	 */
	private float avgTorque;

	/**
	 * 平均踏频
	 */
	private float avgCadence;

	/**
	 * 达到最大时速的距离
	 */
	private float distanceForMaxSpeed;
	/***
	 * 最大海拔处的速度
	 */
	private float speedForMaxElevation;
	/***
	 * 最大速度的海拔
	 */
	private double eleForMaxSpeed;

	public HistoryRecord() {
		// This branch never runs, because Boolean.FALSE unboxes to false. It only places a
		// reference to the Hack class in the constructor.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public OriginalData getOriginalData() {
		return originalData;
	}

	public void setOriginalData(OriginalData originalData) {
		this.originalData = originalData;
	}

	public int getExceptionFlag() {
		return exceptionFlag;
	}

	public void setExceptionFlag(int exceptionFlag) {
		this.exceptionFlag = exceptionFlag;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public int getHardwareType() {
		return hardwareType;
	}

	public void setHardwareType(int hardwareType) {
		this.hardwareType = hardwareType;
	}

	public int getSportModel() {
		return sportModel;
	}

	public void setSportModel(int sportModel) {
		this.sportModel = sportModel;
	}

	public float getDistanceForMaxElevation() {
		return distanceForMaxElevation;
	}

	public void setDistanceForMaxElevation(float distanceForMaxElevation) {
		this.distanceForMaxElevation = distanceForMaxElevation;
	}

	public long getTimeForMaxSpeed() {
		return timeForMaxSpeed;
	}

	public void setTimeForMaxSpeed(long timeForMaxSpeed) {
		this.timeForMaxSpeed = timeForMaxSpeed;
	}

	public long getTimeForMaxElevation() {
		return timeForMaxElevation;
	}

	public void setTimeForMaxElevation(long timeForMaxElevation) {
		this.timeForMaxElevation = timeForMaxElevation;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGpxFilePath() {
		return gpxFilePath;
	}

	public void setGpxFilePath(String gpxFilePath) {
		this.gpxFilePath = gpxFilePath;
	}

	public double getMaxElevation() {
		return maxElevation;
	}

	public void setMaxElevation(double maxElevation) {
		this.maxElevation = maxElevation;
	}

	public float getUpgradeDistance() {
		return upgradeDistance;
	}

	public void setUpgradeDistance(float upgradeDistance) {
		this.upgradeDistance = upgradeDistance;
	}

	public float getDowngradeDistance() {
		return downgradeDistance;
	}

	public void setDowngradeDistance(float downgradeDistance) {
		this.downgradeDistance = downgradeDistance;
	}

	public float getAvgTorque() {
		return avgTorque;
	}

	public void setAvgTorque(float avgTorque) {
		this.avgTorque = avgTorque;
	}

	public float getAvgCadence() {
		return avgCadence;
	}

	public void setAvgCadence(float avgCadence) {
		this.avgCadence = avgCadence;
	}

	public float getDistanceForMaxSpeed() {
		return distanceForMaxSpeed;
	}

	public void setDistanceForMaxSpeed(float distanceForMaxSpeed) {
		this.distanceForMaxSpeed = distanceForMaxSpeed;
	}

	public float getSpeedForMaxElevation() {
		return speedForMaxElevation;
	}

	public void setSpeedForMaxElevation(float speedForMaxElevation) {
		this.speedForMaxElevation = speedForMaxElevation;
	}

	public double getEleForMaxSpeed() {
		return eleForMaxSpeed;
	}

	public void setEleForMaxSpeed(double eleForMaxSpeed) {
		this.eleForMaxSpeed = eleForMaxSpeed;
	}

	/**
	 * Copies the summary fields of exerciseInfo onto this record, overwriting what was there. A
	 * null argument leaves the record untouched. originalData is the one field that can keep its
	 * previous value, when the source JSON is empty or fails to parse.
	 */
	public void fillValue(UserExerciseInfo exerciseInfo) {
		if (exerciseInfo != null) {
			setAvgCadence(exerciseInfo.getAvgCadence());
			setAvgSpeed(exerciseInfo.getAvgSpeed());
			setAvgTorque(exerciseInfo.getAvgTorque());
			setDistance(exerciseInfo.getDistance());
			setDistanceForMaxSpeed(exerciseInfo.getDistanceForMaxSpeed());
			setDowngradeDistance(exerciseInfo.getDowngradeDistance());
			setDuration(exerciseInfo.getDuration());
			setEleForMaxSpeed(exerciseInfo.getEleForMaxSpeed());
			// Start and end times arrive as "yyyy-MM-dd HH:mm:ss" strings. toMillis turns them
			// into the long form that the sync responses later format back into strings.
			setEndTime(DateUtils.toMillis(exerciseInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
			setStartTime(DateUtils.toMillis(exerciseInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
			setMaxElevation(exerciseInfo.getMaxElevation());
			setMaxSpeed(exerciseInfo.getMaxSpeed());
			setSpeedForMaxElevation(exerciseInfo.getSpeedForMaxElevation());
			/** 自定义标签 **/
			setTag(exerciseInfo.getTag());
			setTimeForMaxElevation(DateUtils.toMillis(exerciseInfo.getTimeForMaxElevation(),
					"yyyy-MM-dd HH:mm:ss"));
			setTimeForMaxSpeed(
					DateUtils.toMillis(exerciseInfo.getTimeForMaxSpeed(), "yyyy-MM-dd HH:mm:ss"));
			setUpgradeDistance(exerciseInfo.getUpgradeDistance());
			// Joins the directory and file name with the platform separator. For example, path
			// /data/track and name 1.gpx give /data/track/1.gpx.
			setGpxFilePath(exerciseInfo.getPath() + File.separator + exerciseInfo.getName());
			setServiceId(exerciseInfo.getServiceId());
			setCity(exerciseInfo.getCity());
			setSportModel(exerciseInfo.getCyclingType());
			// The value goes through Double.valueOf before it is narrowed to float, so any
			// precision beyond float is dropped.
			setDistanceForMaxElevation(Double.valueOf(exerciseInfo.getDistanceForMaxElevation()).floatValue());
			setHardwareType(exerciseInfo.getCorrectionDataType());
			setUdid(exerciseInfo.getCyclowatchSerialId());
			setCalorie(exerciseInfo.getCalorie());
			setExceptionFlag(exerciseInfo.getExceptionFlag());
			// Parsing happens only for non-empty JSON text. A parse failure is printed and
			// swallowed, so title, climbUp and climbDown below are still copied.
			if (!TextUtils.isEmpty(exerciseInfo.getOriginalData())) {
				try {
					setOriginalData(JSON.parseObject(exerciseInfo.getOriginalData(), OriginalData.class));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			setTitle(exerciseInfo.getTitle());
			setClimbUp(exerciseInfo.getClimbUpDis());
			setClimbDown(exerciseInfo.getClimbDownDis());
		}

	}

	public float getClimbUp() {
		return climbUp;
	}

	public void setClimbUp(float climbUp) {
		this.climbUp = climbUp;
	}

	public float getClimbDown() {
		return climbDown;
	}

	public void setClimbDown(float climbDown) {
		this.climbDown = climbDown;
	}
}
