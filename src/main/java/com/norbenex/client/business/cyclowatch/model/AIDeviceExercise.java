/*
 * Base holder for the fields that device exercise records share, with plain accessors and
 * Serializable support. copyBaseProperty lets a subclass copy these shared fields into a new
 * instance while it builds its own copy, as CadenceExerciseInfo.clone does.
 */
package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

public class AIDeviceExercise implements Serializable {

	private long serviceId;
	private long version;
	private int dataStatus;

	private long recordId;
	private String deviceSerialId;
	private int deleteFlag;
	private int uploadStatus;

	/**
	 * Writes all seven base fields onto exer through its setters and overwrites what it held, so
	 * exer must not be null. Subclass fields are untouched and each subclass copies its own.
	 */
	public void copyBaseProperty(AIDeviceExercise exer) {
		exer.setServiceId(serviceId);
		exer.setVersion(version);
		exer.setDataStatus(dataStatus);
		exer.setRecordId(recordId);
		exer.setDeviceSerialId(deviceSerialId);
		exer.setDeleteFlag(deleteFlag);
		exer.setUploadStatus(uploadStatus);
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

	public int getDataStatus() {
		return dataStatus;
	}

	public void setDataStatus(int dataStatus) {
		this.dataStatus = dataStatus;
	}

	public long getRecordId() {
		return recordId;
	}

	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}

	public String getDeviceSerialId() {
		return deviceSerialId;
	}

	public void setDeviceSerialId(String deviceSerialId) {
		this.deviceSerialId = deviceSerialId;
	}

	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

}
