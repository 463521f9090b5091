/*
 * Extends AIDevice with the state of one cycle computer: its display type, pairing as master or
 * sub device, lifetime ride totals, channel, versions and sync time. A master holds at most one
 * sub device, which addSubDevice creates when setSubDeviceConnected or setSubDeviceDisconnect runs
 * and which removeSubDevice clears. Equality and hashing use only the serial id, so two instances
 * for the same hardware are equal whatever their other fields hold.
 */
package com.norbenex.client.metadata;

import com.dodola.rocoo.Hack;

/**
 * 描述一个码表
 */
public class CycloWatch extends AIDevice {
    // IMG类型，A代表双色码表、B代表黑白码表
    private char imgType = 'B';

    private boolean isSubDevice = false;// 是否为从设备

    private int pairId;// 配对ID，主设备与从设备相同

    /**
     * Set through the private setter, which only addSubDevice and clone use; it stays null until a
     * connect or disconnect call.
     */
    private AIDevice subDevice;// 若该码表有从设备则有值

    public CycloWatch() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isSubDevice() {
        return isSubDevice;
    }

    public void setIsSubDevice(boolean isSubDevice) {
        this.isSubDevice = isSubDevice;
    }

    public int getPairId() {
        return pairId;
    }

    public void setPairId(int pairId) {
        this.pairId = pairId;
    }

    public AIDevice getSubDevice() {
        return subDevice;
    }

    private void setSubDevice(AIDevice subDevice) {
        this.subDevice = subDevice;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    private long totalDuration;// 码表累计骑行时间
    private int totalCount;// 码表累计骑行次数
    private double totalDistance;// 码表累计骑行距离(米)

    public short getChannel() {
        return channel;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }

    // 码表所在的通道
    private short channel;

    private String syncTime;

    // 固件版本
    private int firmwareVersion;

    // 硬件版本
    private int hardwareVersion;

    // 码表是否充满电
    private boolean isActivate;

    // 该码表是否最后连上的，true-还是连接的，false-不是连接的
    private boolean isLast;

    /**
     * These overrides of the AIDevice accessors make firmware version reads and writes use this
     * class's own field.
     */
    @Override
    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(int hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    @Override
    public CycloWatch clone() {
        // Builds a new watch field by field, taking name, address, serial id and type from the
        // AIDevice getters. The three totals and the channel are not copied, so the copy holds 0
        // for them.
        CycloWatch cycloWatch = new CycloWatch();
        cycloWatch.setName(this.getName());
        cycloWatch.setAddress(this.getAddress());
        cycloWatch.setIsActivate(this.isActivate);
        cycloWatch.setImgType(this.imgType);
        cycloWatch.setFirmwareVersion(this.firmwareVersion);
        cycloWatch.setHardwareVersion(this.hardwareVersion);
        cycloWatch.setIsLast(this.isLast);
        cycloWatch.setSyncTime(this.syncTime);
        cycloWatch.setSerialId(this.getSerialId());
        cycloWatch.setCyclowatchType(this.getCyclowatchType());
        cycloWatch.setPairId(this.pairId);
        cycloWatch.setIsSubDevice(this.isSubDevice);
        // The sub device is copied through AIDevice.clone(); when there is none, the copy's sub
        // device stays null.
        if (subDevice != null)
            cycloWatch.setSubDevice(this.subDevice.clone());
        return cycloWatch;
    }

    public void removeSubDevice() {
        this.subDevice = null;
    }

    public void setSubDeviceConnected(String address, int version) {
        // Always builds a fresh sub device, replacing any existing one, and then marks it
        // connected with flag 1.
        addSubDevice(address, version);
        this.subDevice.setConnectFlag(1);
    }

    public void setSubDeviceDisconnect(String address, int version) {
        // Creates a sub device only when none exists. An existing one keeps its address and serial
        // id, and only its version and its flag, now 0, change.
        if (this.subDevice == null)
            addSubDevice(address, version);
        this.subDevice.setFirmwareVersion(version);
        this.subDevice.setConnectFlag(0);
    }

    /**
     * Example: the address AA:BB:CC:DD:EE:FF gives the serial id AABBCCDDEEFF. The type is always
     * 4 and the flag starts at 0. A null address throws NullPointerException at replace.
     */
    private void addSubDevice(String address, int version) {
        AIDevice subDevice = new AIDevice();
        subDevice.setConnectFlag(0);
        subDevice.setAddress(address);
        subDevice.setFirmwareVersion(version);
        subDevice.setSerialId(address.replace(":", ""));
        subDevice.setCyclowatchType(4);
        setSubDevice(subDevice);
    }


    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public boolean isActivate() {
        return isActivate;
    }

    public void setIsActivate(boolean isActivate) {
        this.isActivate = isActivate;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public char getImgType() {
        return imgType;
    }

    public void setImgType(char imgType) {
        this.imgType = imgType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Because the getClass() values must match, an instance of a subclass never equals a
        // CycloWatch, even when the serial ids are the same.
        if (o == null || getClass() != o.getClass())
            return false;
        CycloWatch that = (CycloWatch) o;
        // If this object's serial id is null, a NullPointerException is thrown here and in
        // hashCode.
        return this.getSerialId().equals(that.getSerialId());// 根据硬件ID判断是否是同一个码表
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so watches that are equal by serial id
        // produce the same hash.
        return this.getSerialId().hashCode();
    }
}
