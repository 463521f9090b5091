package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 一个智能设备(码表或从设备)：名称、蓝牙地址、硬件ID、设备类型、连接状态和固件版本
 */
public class AIDevice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;// 设备名称

    private String address;// 蓝牙地址

    private String serialId;// 硬件ID

    private int cyclowatchType;// 设备类型

    private int connectFlag;// 1-已连接，0-未连接

    private int firmwareVersion;// 固件版本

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

    public int getCyclowatchType() {
        return cyclowatchType;
    }

    public void setCyclowatchType(int cyclowatchType) {
        this.cyclowatchType = cyclowatchType;
    }

    public int getConnectFlag() {
        return connectFlag;
    }

    public void setConnectFlag(int connectFlag) {
        this.connectFlag = connectFlag;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public AIDevice clone() {
        AIDevice device = new AIDevice();
        device.setName(this.name);
        device.setAddress(this.address);
        device.setSerialId(this.serialId);
        device.setCyclowatchType(this.cyclowatchType);
        device.setConnectFlag(this.connectFlag);
        device.setFirmwareVersion(this.firmwareVersion);
        return device;
    }
}
