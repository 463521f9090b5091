/*
 * Holds one int UI status for a sport screen as a serializable event. The value can be changed
 * after creation through the setter, and its meaning is not defined here.
 */
package com.norbenex.client.business.sport;

import java.io.Serializable;

public class EventSportStatusControl implements Serializable {
    private static final long serialVersionUID = 1L;
    private int sportUIStatus = 0;

    public EventSportStatusControl(int sportUIStatus) {
        this.sportUIStatus = sportUIStatus;
    }

    public int getmSportUIStatus() {
        return sportUIStatus;
    }

    public void setmSportUIStatus(int sportUIStatus) {
        this.sportUIStatus = sportUIStatus;
    }
}
