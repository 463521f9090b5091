package com.norbenex.client.sport.view.model;

import java.io.Serializable;

/**
 * 运动状态变化事件(开始、暂停、停止...)
 */
public class EventSportStatus implements Serializable {

    private int nSportStatus;

    public EventSportStatus(int nSportStatus) {
        this.nSportStatus = nSportStatus;
    }

    public int getnSportStatus() {
        return nSportStatus;
    }
}
