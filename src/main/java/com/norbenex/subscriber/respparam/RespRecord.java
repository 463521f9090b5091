/*
 * Holds the figures of one recorded ride: location, distance, duration, speed, elevation and climb
 * totals, start and end times, values taken at top speed and at top elevation, sport model,
 * hardware type, device udid, calorie and an exception flag. Every field is set one by one, and
 * nothing is computed here.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class RespRecord extends MvpModel {

    /**
     * url and city are Strings that stay null until set.
     */
    private String url;
    private String city;

    /**
     * distance, duration and avgSpeed are stored separately, and nothing here checks that they
     * agree; for example, distance 10 and duration 2 may sit beside any avgSpeed, not only 5.
     */
    private float distance;
    private long duration;
    private float avgSpeed;
    private float maxSpeed;
    /**
     * upgradeDistance and downgradeDistance are floats kept apart from climbUp and climbDown
     * below, and the class ties none of them together.
     */
    private float upgradeDistance;
    private float downgradeDistance;
    /**
     * startTime and endTime are longs with no check that endTime is not before startTime, and
     * duration is not derived from them.
     */
    private long startTime;
    private long endTime;
    /**
     * This group holds the time, distance and elevation at the point of maximum speed.
     * distanceForMaxSpeed and eleForMaxSpeed are doubles, unlike the float maxSpeed.
     */
    private long timeForMaxSpeed;
    private double distanceForMaxSpeed;
    /**
     * The group for the highest point holds speedForMaxElevation, timeForMaxElevation and
     * distanceForMaxElevation. Its distance is a float, while the matching distance at top speed
     * is a double.
     */
    private float speedForMaxElevation;
    private double eleForMaxSpeed;
    private long timeForMaxElevation;
    private float maxElevation;

    private float distanceForMaxElevation;
    /**
     * sportModel and hardwareType are bare ints; the class defines no named values for them.
     */
    private int sportModel;
    private int hardwareType;
    /**
     * udid is a String that is null until set, and it shares its name with the udid in
     * RespCadence.
     */
    private String udid;

    private float calorie;
    /**
     * exceptionFlag is an int with no values defined in this class.
     */
    private int exceptionFlag;

    /**
     * climbUp and climbDown are floats; ReqTrainTaskInfo holds a single climbDistance in their
     * place.
     */
    private float climbUp;

    private float climbDown;

    public RespRecord() {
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getUpgradeDistance() {
        return upgradeDistance;
    }

    public void setUpgradeDistance(float upgradeDistance) {
        this.upgradeDistance = upgradeDistance;
    }

    public float getDowngradeDistance() {
        return downgradeDistance;
    }

    public void setDowngradeDistance(float downgradeDistance) {
        this.downgradeDistance = downgradeDistance;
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

    public long getTimeForMaxSpeed() {
        return timeForMaxSpeed;
    }

    public void setTimeForMaxSpeed(long timeForMaxSpeed) {
        this.timeForMaxSpeed = timeForMaxSpeed;
    }

    public double getDistanceForMaxSpeed() {
        return distanceForMaxSpeed;
    }

    /**
     * This setter takes a double, so a float passed in widens without loss.
     */
    public void setDistanceForMaxSpeed(double distanceForMaxSpeed) {
        this.distanceForMaxSpeed = distanceForMaxSpeed;
    }

    public float getSpeedForMaxElevation() {
        return speedForMaxElevation;
    }

    public void setSpeedForMaxElevation(float speedForMaxElevation) {
        this.speedForMaxElevation = speedForMaxElevation;
    }

    public double getEleForMaxSpeed() {
        return eleForMaxSpeed;
    }

    public void setEleForMaxSpeed(double eleForMaxSpeed) {
        this.eleForMaxSpeed = eleForMaxSpeed;
    }

    public long getTimeForMaxElevation() {
        return timeForMaxElevation;
    }

    public void setTimeForMaxElevation(long timeForMaxElevation) {
        this.timeForMaxElevation = timeForMaxElevation;
    }

    public float getMaxElevation() {
        return maxElevation;
    }

    public void setMaxElevation(float maxElevation) {
        this.maxElevation = maxElevation;
    }

    public float getDistanceForMaxElevation() {
        return distanceForMaxElevation;
    }

    /**
     * This setter takes a float, so a double value must be narrowed by the caller.
     */
    public void setDistanceForMaxElevation(float distanceForMaxElevation) {
        this.distanceForMaxElevation = distanceForMaxElevation;
    }

    public int getSportModel() {
        return sportModel;
    }

    public void setSportModel(int sportModel) {
        this.sportModel = sportModel;
    }

    public int getHardwareType() {
        return hardwareType;
    }

    public void setHardwareType(int hardwareType) {
        this.hardwareType = hardwareType;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public int getExceptionFlag() {
        return exceptionFlag;
    }

    public void setExceptionFlag(int exceptionFlag) {
        this.exceptionFlag = exceptionFlag;
    }

    public float getClimbUp() {
        return climbUp;
    }

    public void setClimbUp(float climbUp) {
        this.climbUp = climbUp;
    }

    public float getClimbDown() {
        return climbDown;
    }

    public void setClimbDown(float climbDown) {
        this.climbDown = climbDown;
    }

}
