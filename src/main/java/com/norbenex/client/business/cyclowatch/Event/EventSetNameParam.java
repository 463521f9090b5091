/*
 * Serializable holder for a serial id and a name. Both are set by the only constructor and stay
 * public, so callers can overwrite them later.
 */
package com.norbenex.client.business.cyclowatch.Event;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class EventSetNameParam implements Serializable {
    public EventSetNameParam(String serialID, String name) {
        this.serialID = serialID;
        this.name = name;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String serialID;
    /**
     * 蓝牙名称
     */
    public String name;

}
