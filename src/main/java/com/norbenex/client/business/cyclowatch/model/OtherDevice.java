package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

/**
 * 码表的一个从设备(如 W1)：名称、蓝牙地址、是否已连接
 */
public class OtherDevice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String deviceName;

	private String mac;

	private boolean connected;

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}
}
