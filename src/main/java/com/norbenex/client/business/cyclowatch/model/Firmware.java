package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

/**
 * 一个设备类型的固件版本：版本号、说明、升级包路径
 */
public class Firmware implements Serializable {

	private static final long serialVersionUID = 1L;

	private int deviceType;// 设备类型

	private int version;// 固件版本

	private String description;// 版本说明

	private String packPath;// 升级包地址

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPackPath() {
		return packPath;
	}

	public void setPackPath(String packPath) {
		this.packPath = packPath;
	}

	@Override
	public Firmware clone() {
		Firmware firmware = new Firmware();
		firmware.setDeviceType(deviceType);
		firmware.setVersion(version);
		firmware.setDescription(description);
		firmware.setPackPath(packPath);
		return firmware;
	}
}
