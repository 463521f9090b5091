/*
 * Holds one device record for syncing, with an optional cycling part and an optional cadence part,
 * both filled from a CycloWatchExeciseInfo by fillValue. Each part is created only when its upload
 * status is 0. Any cadence info sets dataType to 1, even when the cadence part itself is not
 * created. createCyclingRecord and createCadenceRecord split this into single-part records that
 * share user id, data type and tag, each holding a clone of its part. userId is excluded from JSON
 * serialization.
 */
package com.norbenex.client.business.sync.metadata;

import com.alibaba.fastjson.annotation.JSONField;
import com.dodola.rocoo.Hack;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;

/**
 * Description : 设备记录，含有cycling信息、卡德信息
 */
public class AIDeviceRecord {

    @JSONField(serialize = false)
    private long userId;
    private int dataType;
    private long tag;
    private String title;
    private CyclowatchRecord cycling;
    private CadenceRecord cadence;

    public AIDeviceRecord() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getDataType() {
        return dataType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getTag() { return tag; }

    public void setTag(long tag) { this.tag = tag; }

    public CyclowatchRecord getCycling() {
        return cycling;
    }

    public void setCycling(CyclowatchRecord cycling) {
        this.cycling = cycling;
    }

    public CadenceRecord getCadence() {
        return cadence;
    }

    public void setCadence(CadenceRecord cadence) {
        this.cadence = cadence;
    }

    /**
     * A null info leaves the record unchanged. Tag and title are copied every time, and a part
     * that already exists is kept when its upload status is non-zero.
     */
    public void fillValue(CycloWatchExeciseInfo info) {
        if (info == null) {
            return;
        }

        setTag(info.getRecordId());
        setTitle(info.getTitle());
        if(info.getUploadStatus() == 0){
            cycling = new CyclowatchRecord();
            cycling.fillValue(info);
        }

        if(info.getCadenceExerciseInfo() != null){
            // When there is no cadence info, dataType keeps its prior value, which is 0 for a new
            // record.
            setDataType(1);
            if(info.getCadenceExerciseInfo().getUploadStatus() == 0){
                cadence = new CadenceRecord();
                cadence.fillValue(info.getCadenceExerciseInfo());
            }
        }
    }

    /**
     * 构建单车记录
     * @return 如果存在单车记录，则返回，否则返回null
     */
    public AIDeviceRecord createCyclingRecord(){
        // Returns null when there is no cycling part. Otherwise the copy also takes the title, and
        // its cycling part is a clone rather than the same object.
        AIDeviceRecord record = null;
        if(getCycling() != null){
            record = new AIDeviceRecord();
            record.setUserId(userId);
            record.setDataType(dataType);
            record.setTag(tag);
            record.setTitle(title);
            record.setCycling(cycling.clone());
        }
        return record;
    }

    /**
     * 构建卡德记录
     * @return 如果存在卡德记录，则返回，否则返回null
     */
    public AIDeviceRecord createCadenceRecord(){
        // Returns null when there is no cadence part. Unlike the cycling copy, the title is not
        // copied, so it stays null in the cadence record.
        AIDeviceRecord record = null;
        if(getCadence() != null){
            record = new AIDeviceRecord();
            record.setDataType(dataType);
            record.setUserId(userId);
            record.setTag(tag);
            record.setCadence(cadence.clone());
        }
        return record;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
