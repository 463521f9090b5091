/*
 * Holds a train task report: IDs for the train, the plan and the train relation, a progress value,
 * and workout totals such as distance, duration, average speed, climb and calorie. Every field is
 * a primitive set one at a time, so any value left unset stays 0 or 0.0.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class ReqTrainTaskInfo extends MvpModel {
    private long trainId;

    private long planId;

    /**
     * progress is a bare int; the class sets no bounds on it and keeps whatever value is given.
     */
    private int progress;

    /**
     * tag is a long, the same type as the tag in ReqExerciseParam and RespCyclingRecord.
     */
    private long tag;
    /**
     * business is an int with no named values defined in this class.
     */
    private int business;
    /**
     * distance, duration, avgSpeed, upgradeDistance and calorie have the same names and types as
     * fields in RespRecord. Nothing here derives avgSpeed from distance and duration, so each
     * value is stored as given.
     */
    private float distance;
    private long duration;
    private float avgSpeed;
    private float upgradeDistance;
    /**
     * climbDistance has no counterpart in RespRecord, which splits climbing into climbUp and
     * climbDown.
     */
    private float climbDistance;
    private float calorie;
    /**
     * trainRelationId sits beside trainId and planId, so one report can carry all three keys.
     */
    private long trainRelationId;

    public ReqTrainTaskInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getTrainId() {
        return trainId;
    }

    public void setTrainId(long trainId) {
        this.trainId = trainId;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public float getUpgradeDistance() {
        return upgradeDistance;
    }

    public void setUpgradeDistance(float upgradeDistance) {
        this.upgradeDistance = upgradeDistance;
    }

    public float getClimbDistance() {
        return climbDistance;
    }

    public void setClimbDistance(float climbDistance) {
        this.climbDistance = climbDistance;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public long getTrainRelationId() {
        return trainRelationId;
    }

    public void setTrainRelationId(long trainRelationId) {
        this.trainRelationId = trainRelationId;
    }
}
