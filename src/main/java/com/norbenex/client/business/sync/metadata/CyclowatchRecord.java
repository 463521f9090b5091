/*
 * Extends Record with a device id, a reset flag and an exception flag, filled from a
 * CycloWatchExeciseInfo for syncing. fillValue maps the info's speeds, distance, time, calorie,
 * ids and title onto the inherited setters, and converts the start and end time strings to
 * milliseconds. clone copies each field through setters into a new instance. The exception flag is
 * copied but left out of JSON output.
 */
package com.norbenex.client.business.sync.metadata;

import com.alibaba.fastjson.annotation.JSONField;
import com.dodola.rocoo.Hack;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;

import unnamed.DateUtils;

/**
 * Description : CyclowatchRecord
 */

public class CyclowatchRecord extends Record{
    private static final long serialVersionUID = 1L;

    private String udid;
    private int reset;
    @JSONField(serialize = false)
    private int exceptionFlag;

    public CyclowatchRecord() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getExceptionFlag() {
        return exceptionFlag;
    }

    public void setExceptionFlag(int exceptionFlag) {
        this.exceptionFlag = exceptionFlag;
    }

    public int getReset() {
        return reset;
    }

    public void setReset(int reset) {
        this.reset = reset;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * A null info leaves the record unchanged. exceptionFlag is not set here, and the info's time
     * becomes the duration.
     */
    public void fillValue(CycloWatchExeciseInfo info){
        if(info == null)
            return;
        setAvgSpeed(info.getAvgSpeed());
        setDistance(info.getDistance());
        setDuration(info.getTime());
        // Both times are parsed with the "yyyy-MM-dd HH:mm:ss" pattern, so the info must supply
        // them in that format.
        setEndTime(DateUtils.toMillis(info.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        setStartTime(DateUtils.toMillis(info.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        setMaxSpeed(info.getMaxSpeed());
        setServiceId(info.getServiceId());
        setTag(info.getRecordId());
        setUdid(info.getDeviceSerialId());
        setCalorie(info.getCalorie());
        // reset is the end flag XOR 1, which swaps 0 and 1, so an end flag of 1 gives reset 0 and
        // an end flag of 0 gives 1. Any other value only has its lowest bit flipped, so 2 gives 3.
        setReset(info.getEndFlag() ^ 1);
        setTitle(info.getTitle());
    }

    @Override
    public CyclowatchRecord clone(){
        CyclowatchRecord record = new CyclowatchRecord();
        record.setUdid(udid);
        record.setReset(reset);
        record.setExceptionFlag(exceptionFlag);
        record.setAvgSpeed(getAvgSpeed());
        record.setDistance(getDistance());
        record.setDuration(getDuration());
        record.setEndTime(getEndTime());
        record.setStartTime(getStartTime());
        record.setMaxSpeed(getMaxSpeed());
        record.setServiceId(getServiceId());
        record.setTag(getTag());
        record.setCalorie(getCalorie());
        record.setTitle(getTitle());
        return record;
    }
}
