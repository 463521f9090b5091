/*
 * Holds cadence totals for a ride, namely circle count, sum, maximum and average cadence, along
 * with a device id, filled from a CadenceExerciseInfo by fillValue. The detail file path and url
 * are marked to be left out of fastjson serialization, so only the four numbers and udid are
 * written. clone builds a new record field by field through the setters and copies all seven
 * fields, including the two that serialization skips.
 */
package com.norbenex.client.business.sync.metadata;

import com.alibaba.fastjson.annotation.JSONField;
import com.dodola.rocoo.Hack;
import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;

import java.io.Serializable;

/**
 * Description : 卡德记录
 */

public class CadenceRecord implements Serializable {

    private int circle;
    private int sumCadence;
    private int maxCadence;
    private int avgCadence;
    private String udid;
    @JSONField(serialize = false)
    private String cadenceDetailPath;
    @JSONField(serialize = false)
    private String url;

    public CadenceRecord() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds the copy directly instead of calling super.clone, so no Cloneable declaration is
     * involved. The string fields end up shared between both records as references to the same
     * objects.
     */
    @Override
    public CadenceRecord clone(){
        CadenceRecord record = new CadenceRecord();
        record.setCircle(circle);
        record.setSumCadence(sumCadence);
        record.setMaxCadence(maxCadence);
        record.setAvgCadence(avgCadence);
        record.setCadenceDetailPath(cadenceDetailPath);
        record.setUdid(udid);
        record.setUrl(url);
        return record;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getCadenceDetailPath() {
        return cadenceDetailPath;
    }

    public void setCadenceDetailPath(String cadenceDetailPath) {
        this.cadenceDetailPath = cadenceDetailPath;
    }

    public int getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public int getCircle() {
        return circle;
    }

    public void setCircle(int circle) {
        this.circle = circle;
    }

    public int getSumCadence() {
        return sumCadence;
    }

    public void setSumCadence(int sumCadence) {
        this.sumCadence = sumCadence;
    }

    public int getMaxCadence() {
        return maxCadence;
    }

    public void setMaxCadence(int maxCadence) {
        this.maxCadence = maxCadence;
    }

    /**
     * A null info leaves every field unchanged. url is not set here and keeps any earlier value,
     * and the info's device serial id becomes udid.
     */
    public void fillValue(CadenceExerciseInfo info){
        if(info == null)
            return;
        setMaxCadence(info.getMaxCadence());
        setAvgCadence(info.getAvgCadence());
        setCircle(info.getCircle());
        setSumCadence(info.getSumCadence());
        setCadenceDetailPath(info.getDetailFilePath());
        setUdid(info.getDeviceSerialId());
    }
}
