/*
 * Serializable holder for one integer wheel circumference, set by the only constructor with no
 * range check, so zero or negative values pass through unchanged.
 */
package com.norbenex.client.business.cyclowatch.Event;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 设置车轮事件参数
 */
public class EventSetWheelParam implements Serializable {

    public EventSetWheelParam(int wheelCircle) {
        this.wheelCircle = wheelCircle;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 车轮周长
     */
    public int wheelCircle;

}
