package com.norbenex.bluetooth.model;

import java.io.Serializable;

/**
 * 搜索到的一个蓝牙设备(码表/从设备)：名称、地址、硬件ID、类型、版本和信号
 */
public class BleBluetoothDevice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String address;

	private String serialId;

	private int deviceType;

	private int firmwareVersion;

	private int hardwareVersion;

	private short channel;

	private int rssi;

	public BleBluetoothDevice() {
	}

	public BleBluetoothDevice(String name, String address, int rssi) {
		this.name = name;
		this.address = address;
		this.rssi = rssi;
		this.serialId = address == null ? null : address.replace(":", "");
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(int firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public int getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(int hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public short getChannel() {
		return channel;
	}

	public void setChannel(short channel) {
		this.channel = channel;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof BleBluetoothDevice))
			return false;
		String other = ((BleBluetoothDevice) o).address;
		return address == null ? other == null : address.equals(other);
	}

	@Override
	public int hashCode() {
		return address == null ? 0 : address.hashCode();
	}
}
