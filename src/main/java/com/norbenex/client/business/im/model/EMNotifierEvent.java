/*
 * Wraps one arbitrary object as an event payload for the interface; the payload may be null and
 * can be replaced after construction with setEventData.
 */
package com.norbenex.client.business.im.model;

import com.dodola.rocoo.Hack;

/**
 * 推送给界面事件
 */

public class EMNotifierEvent {

    private Object eventData = null;

    public EMNotifierEvent(Object data){
        this.eventData = data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setEventData(Object data){
        this.eventData = data;
    }

    public Object getData(){
        return this.eventData;
    }
}
