/*
 * Holds the state shared by challenge models: the time span, status, how the challenge is opened,
 * the user's join and reward status, and progress toward a target value. It is a Serializable bean
 * filled from JSON by fastjson, where the key status goes into challengeStatus and the other keys
 * follow the field names.
 */
package com.norbenex.client.business.challenge.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 基础挑战信息Model
 */
public class ChallengeBaseModel implements Serializable {
    /**
     * Whether joining is needed, stored as an int code like the other status fields.
     */
    private int isNeedJoin;

    private long startTime;// 开始时间
    private long endTime;// 结束时间
    /**
     * The annotation, not the field name, sets the JSON key read into this field.
     */
    @JSONField(name = "status")
    private int challengeStatus;// 挑战状态
    private int openMode;// 打开方式 0 时打开 targetUrl
    private String targetUrl;// openMode 为 0 时打开的地址
    private int joinStatus;// 用户挑战加入状态
    /**
     * Target that current progress is measured against; both are floats, so fractional amounts
     * such as 3.5 keep their decimals.
     */
    private float total;// 目标值
    private float current;// 用户当前进度
    private int rewardStatus;// 达标状态

    public ChallengeBaseModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getCurrent() {
        return current;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    public void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

   

    public int getIsNeedJoin() {
        return isNeedJoin;
    }

    public void setIsNeedJoin(int isNeedJoin) {
        this.isNeedJoin = isNeedJoin;
    }

    public int getChallengeStatus() {
        return challengeStatus;
    }

    public void setChallengeStatus(int challengeStatus) {
        this.challengeStatus = challengeStatus;
    }

    public int getOpenMode() {
        return openMode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
