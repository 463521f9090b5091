/*
 * One synced cycling record: data ID, sync version, status, tag, cycling type and title, plus a
 * RespRecord with the ride figures and a RespCadence with the cadence figures. Both nested objects
 * are held by reference, so either one is null until set.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class RespCyclingRecord extends MvpModel {

	private long dataId;
	private long syncVersion;

	/**
	 * status is a bare int; the class defines no values for it.
	 */
	private int status;
	/**
	 * tag and cyclingType have the same types as the fields of those names in ReqExerciseParam.
	 */
	private long tag;
	private int cyclingType;
	private String title;
	/**
	 * getCycling and getCadence return these stored objects, not copies, so changes made through
	 * them show in this record.
	 */
	private RespRecord cycling;
	private RespCadence cadence;

	public RespCyclingRecord() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public long getDataId() {
		return dataId;
	}

	public void setDataId(long dataId) {
		this.dataId = dataId;
	}

	public long getSyncVersion() {
		return syncVersion;
	}

	public void setSyncVersion(long syncVersion) {
		this.syncVersion = syncVersion;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getTag() {
		return tag;
	}

	public void setTag(long tag) {
		this.tag = tag;
	}

	public int getCyclingType() {
		return cyclingType;
	}

	public void setCyclingType(int cyclingType) {
		this.cyclingType = cyclingType;
	}

	public RespRecord getCycling() {
		return cycling;
	}

	public void setCycling(RespRecord cycling) {
		this.cycling = cycling;
	}

	public RespCadence getCadence() {
		return cadence;
	}

	public void setCadence(RespCadence cadence) {
		this.cadence = cadence;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
