/*
 * Serializable holder pairing an action name with a connection serial id; both fields are public,
 * and the no-argument constructor leaves them null.
 */
package com.norbenex.client.business.cyclowatch.Event;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 注册接收连接指令的返回
 */
public class EventConRespParam implements Serializable {

    /**
     * 连接请求的事件名
     */
    public String action;
    /**
     * 设备蓝牙流水id号
     */
    public String connectSerialId;

    public EventConRespParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
