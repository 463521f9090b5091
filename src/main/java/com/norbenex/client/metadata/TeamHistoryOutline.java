/*
 * Carries a summary of a team's riding history: how many rides, how many people, the distance
 * ridden and when the last ride started. Plain getters and setters, with no checks on the values.
 */
package com.norbenex.client.metadata;

public class TeamHistoryOutline {
    private int cyclingNumber;
    private int peopleNumber;
    private float ridingDistance;
    /**
     * Kept as the raw string given to the setter; nothing here parses it.
     */
    private String lastRidingStartTime;

    public int getCyclingNumber() {
        return cyclingNumber;
    }

    public void setCyclingNumber(int cyclingNumber) {
        this.cyclingNumber = cyclingNumber;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public float getRidingDistance() {
        return ridingDistance;
    }

    public void setRidingDistance(float ridingDistance) {
        this.ridingDistance = ridingDistance;
    }

    public String getLastRidingStartTime() {
        return lastRidingStartTime;
    }

    public void setLastRidingStartTime(String lastRidingStartTime) {
        this.lastRidingStartTime = lastRidingStartTime;
    }

}
