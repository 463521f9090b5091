package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 一次骑行记录（个人骑行，type 为 0；车队骑行见 UserTeamExerciseInfo，type 为 1）。
 * 本地存于 table_user_exercise_info，上传时整个对象转成 JSON。
 */
public class UserExerciseInfo implements Serializable {

	private static final long serialVersionUID = -3202911537436218456L;
	//记录标识（开始时间的毫秒数），也是轨迹文件名
	private long tag;
	//0 个人骑行，1 车队骑行
	private int type;
	private String title;
	private String content;
	//距离(km)
	private float distance;
	//时长
	private long duration;
	private float avgSpeed;
	private float maxSpeed;
	private double maxElevation;
	//上坡、下坡距离
	private float upgradeDistance;
	private float downgradeDistance;
	//爬升、下降高度
	private float climbUpDis;
	private float climbDownDis;
	private float avgTorque;
	private float avgCadence;
	private float calorie;
	private String startTime;
	private String endTime;
	private String timeForMaxSpeed;
	private String timeForMaxElevation;
	private float distanceForMaxSpeed;
	private float distanceForMaxElevation;
	private float speedForMaxElevation;
	private double eleForMaxSpeed;
	//轨迹文件所在目录
	private String path;
	private String gpxCompressFile;
	private String screenShotImgPath;
	private String city;
	private double latitude;
	private double longitude;
	//服务器上的记录ID
	private long serviceId;
	private long version;
	//1 已上传
	private int uploadStatus;
	//1 手动上传
	private int uploadType;
	private int manualUploadStatus;
	private int dataStauts;
	//0 已保存，1 记录中
	private int saveFlag;
	private int teamQuitFlag;
	private int exceptionFlag;
	//骑行模式
	private int cyclingType;
	//数据来源的硬件类型
	private int correctionDataType;
	private String cyclowatchSerialId;
	//原始数据（OriginalData 的 JSON）
	private String originalData;
	//列表中是否选中
	private boolean selected;

	public UserExerciseInfo() {
	}

	public UserExerciseInfo(UserExerciseInfo other) {
		tag = other.tag;
		type = other.type;
		title = other.title;
		content = other.content;
		distance = other.distance;
		duration = other.duration;
		avgSpeed = other.avgSpeed;
		maxSpeed = other.maxSpeed;
		maxElevation = other.maxElevation;
		upgradeDistance = other.upgradeDistance;
		downgradeDistance = other.downgradeDistance;
		climbUpDis = other.climbUpDis;
		climbDownDis = other.climbDownDis;
		avgTorque = other.avgTorque;
		avgCadence = other.avgCadence;
		calorie = other.calorie;
		startTime = other.startTime;
		endTime = other.endTime;
		timeForMaxSpeed = other.timeForMaxSpeed;
		timeForMaxElevation = other.timeForMaxElevation;
		distanceForMaxSpeed = other.distanceForMaxSpeed;
		distanceForMaxElevation = other.distanceForMaxElevation;
		speedForMaxElevation = other.speedForMaxElevation;
		eleForMaxSpeed = other.eleForMaxSpeed;
		path = other.path;
		gpxCompressFile = other.gpxCompressFile;
		screenShotImgPath = other.screenShotImgPath;
		city = other.city;
		latitude = other.latitude;
		longitude = other.longitude;
		serviceId = other.serviceId;
		version = other.version;
		uploadStatus = other.uploadStatus;
		uploadType = other.uploadType;
		manualUploadStatus = other.manualUploadStatus;
		dataStauts = other.dataStauts;
		saveFlag = other.saveFlag;
		teamQuitFlag = other.teamQuitFlag;
		exceptionFlag = other.exceptionFlag;
		cyclingType = other.cyclingType;
		correctionDataType = other.correctionDataType;
		cyclowatchSerialId = other.cyclowatchSerialId;
		originalData = other.originalData;
		selected = other.selected;
	}

	/**
	 * 轨迹文件名：记录标识。轨迹文件为 getPath() + "/" + getName()。
	 */
	public String getName() {
		return String.valueOf(tag);
	}

	public long getTag() {
		return tag;
	}
	public void setTag(long tag) {
		this.tag = tag;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
	public float getMaxSpeed() {
		return maxSpeed;
	}
	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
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
	public float getClimbUpDis() {
		return climbUpDis;
	}
	public void setClimbUpDis(float climbUpDis) {
		this.climbUpDis = climbUpDis;
	}
	public float getClimbDownDis() {
		return climbDownDis;
	}
	public void setClimbDownDis(float climbDownDis) {
		this.climbDownDis = climbDownDis;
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
	public String getTimeForMaxSpeed() {
		return timeForMaxSpeed;
	}
	public void setTimeForMaxSpeed(String timeForMaxSpeed) {
		this.timeForMaxSpeed = timeForMaxSpeed;
	}
	public String getTimeForMaxElevation() {
		return timeForMaxElevation;
	}
	public void setTimeForMaxElevation(String timeForMaxElevation) {
		this.timeForMaxElevation = timeForMaxElevation;
	}
	public float getDistanceForMaxSpeed() {
		return distanceForMaxSpeed;
	}
	public void setDistanceForMaxSpeed(float distanceForMaxSpeed) {
		this.distanceForMaxSpeed = distanceForMaxSpeed;
	}
	public float getDistanceForMaxElevation() {
		return distanceForMaxElevation;
	}
	public void setDistanceForMaxElevation(float distanceForMaxElevation) {
		this.distanceForMaxElevation = distanceForMaxElevation;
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
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getGpxCompressFile() {
		return gpxCompressFile;
	}
	public void setGpxCompressFile(String gpxCompressFile) {
		this.gpxCompressFile = gpxCompressFile;
	}
	public String getScreenShotImgPath() {
		return screenShotImgPath;
	}
	public void setScreenShotImgPath(String screenShotImgPath) {
		this.screenShotImgPath = screenShotImgPath;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public long getServiceId() {
		return serviceId;
	}
	public void setServiceId(long serviceId) {
		this.serviceId = serviceId;
	}
	public long getVersion() {
		return version;
	}
	public void setVersion(long version) {
		this.version = version;
	}
	public int getUploadStatus() {
		return uploadStatus;
	}
	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}
	public int getUploadType() {
		return uploadType;
	}
	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}
	public int getManualUploadStatus() {
		return manualUploadStatus;
	}
	public void setManualUploadStatus(int manualUploadStatus) {
		this.manualUploadStatus = manualUploadStatus;
	}
	public int getDataStauts() {
		return dataStauts;
	}
	public void setDataStauts(int dataStauts) {
		this.dataStauts = dataStauts;
	}
	public int getSaveFlag() {
		return saveFlag;
	}
	public void setSaveFlag(int saveFlag) {
		this.saveFlag = saveFlag;
	}
	public int getTeamQuitFlag() {
		return teamQuitFlag;
	}
	public void setTeamQuitFlag(int teamQuitFlag) {
		this.teamQuitFlag = teamQuitFlag;
	}
	public int getExceptionFlag() {
		return exceptionFlag;
	}
	public void setExceptionFlag(int exceptionFlag) {
		this.exceptionFlag = exceptionFlag;
	}
	public int getCyclingType() {
		return cyclingType;
	}
	public void setCyclingType(int cyclingType) {
		this.cyclingType = cyclingType;
	}
	public int getCorrectionDataType() {
		return correctionDataType;
	}
	public void setCorrectionDataType(int correctionDataType) {
		this.correctionDataType = correctionDataType;
	}
	public String getCyclowatchSerialId() {
		return cyclowatchSerialId;
	}
	public void setCyclowatchSerialId(String cyclowatchSerialId) {
		this.cyclowatchSerialId = cyclowatchSerialId;
	}
	public String getOriginalData() {
		return originalData;
	}
	public void setOriginalData(String originalData) {
		this.originalData = originalData;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
