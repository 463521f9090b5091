package com.norbenex.client.sport.view.model;

import com.norbenex.client.map.common.SportStatic;

import java.io.Serializable;

/**
 * 运动中的记录数据更新事件
 */
public class EventSportRecord implements Serializable {

    private SportStatic recordData;

    public EventSportRecord(SportStatic recordData) {
        this.recordData = recordData;
    }

    public SportStatic getRecordData() {
        return recordData;
    }
}
