/*
 * Serializable holder for a sub-device connection request. It carries an action name, the
 * sub-device MAC address and its firmware version, all copied from the constructor's arguments
 * without checks into public fields.
 */
package com.norbenex.client.business.cyclowatch.Event;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 子设备连接事件参数
 */
public class EventSubDeviceConn implements Serializable {

    /**
     * 连接子设备的事件名
     */
    public String action;

    /**
     * 需要连接的子设备MAC地址
     */
    public String mac;

    /**
     * 子设备固件版本号
     */
    public int firmwareVer;

    public EventSubDeviceConn(String action, String mac, int firmwareVer) {
        this.action = action;
        this.mac = mac;
        this.firmwareVer = firmwareVer;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
