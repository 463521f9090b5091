/*
 * Serializable snapshot of one watch: its connection flag, id, firmware version, default wheel,
 * settings and wheel settings.
 */
package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

public class CycloWatchData implements Serializable {

	private boolean bConnectFlag;

	private String cycloWatchUUID;

	private int firmwareVersion;

	private CycloWatchSetParam setParam;

	private int defaultWheel;

	private WheelSetParam wheelSetParam;

	public CycloWatchData() {

	}

	/**
	 * Copies the scalar fields and deep-copies setParam through CycloWatchSetParam.clone, leaving
	 * it null when the source is null. wheelSetParam is assigned as it is, so both objects share
	 * one WheelSetParam and a change to it shows in both.
	 */
	public CycloWatchData clone() {

		CycloWatchData deviceInfoItem = new CycloWatchData();
		deviceInfoItem.setbConnectFlag(bConnectFlag);
		deviceInfoItem.setCycloWatchUUID(cycloWatchUUID);
		deviceInfoItem.setFirmwareVersion(firmwareVersion);
		deviceInfoItem.setDefaultWheel(defaultWheel);
		deviceInfoItem.setWheelSetParam(wheelSetParam);
		if (setParam != null) {
			deviceInfoItem.setSetParam(setParam.clone());
		}

		return deviceInfoItem;
	}

	public int getDefaultWheel() {
		return defaultWheel;
	}

	public void setDefaultWheel(int defaultWheel) {
		this.defaultWheel = defaultWheel;
	}

	public int getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(int firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public String getCycloWatchUUID() {
		return cycloWatchUUID;
	}

	public void setCycloWatchUUID(String cycloWatchUUID) {
		this.cycloWatchUUID = cycloWatchUUID;
	}

	public boolean isbConnectFlag() {
		return bConnectFlag;
	}

	public void setbConnectFlag(boolean bConnectFlag) {
		this.bConnectFlag = bConnectFlag;
	}

	public CycloWatchSetParam getSetParam() {
		return setParam;
	}

	public void setSetParam(CycloWatchSetParam setParam) {
		this.setParam = setParam;
	}

	public WheelSetParam getWheelSetParam() {
		return wheelSetParam;
	}

	public void setWheelSetParam(WheelSetParam wheelSetParam) {
		this.wheelSetParam = wheelSetParam;
	}
}
