/*
 * Serializable model of one activity, filled by ExerciseEntryDataMapper from a base entry plus a
 * join flag. Identity rests on activityId alone: equals and hashCode ignore every other field, so
 * two models sharing an activityId but differing in name or count compare equal and collapse into
 * one entry of a HashSet. clone builds a fresh instance through the setters, copying every field;
 * string fields end up shared between original and copy, not duplicated.
 */
package com.norbenex.client.exercise.model;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class ExerciseModel implements Serializable {
    /**
     * Not set by ExerciseEntryDataMapper, so models built there keep 0.
     */
    private long id;

    private long clubId;

    private long activityId;

    private int leaderId;

    private String nickName;

    private String icon;

    private String thumbIcon;

    private String activityName;

    private String convergence;

    private float distance;

    private int level;

    private long startTime;

    private String descriptions;

    private int totalCount;

    private int status;

    private String backgroundUrl;

    /**
     * Join flag copied from ExerciseEntry, kept as an int rather than a boolean.
     */
    private int isJoined;

    public ExerciseModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Copies field by field instead of calling super.clone, so no Cloneable check runs and no
     * CloneNotSupportedException can arise.
     */
    @Override
    public ExerciseModel clone()
    {
        ExerciseModel clone = new ExerciseModel();
        clone.setId(id);
        clone.setClubId(clubId);
        clone.setActivityId(activityId);
        clone.setLeaderId(leaderId);
        clone.setNickName(nickName);
        clone.setIcon(icon);
        clone.setThumbIcon(thumbIcon);
        clone.setActivityName(activityName);
        clone.setConvergence(convergence);
        clone.setDistance(distance);
        clone.setLevel(level);
        clone.setStartTime(startTime);
        clone.setDescriptions(descriptions);
        clone.setTotalCount(totalCount);
        clone.setStatus(status);
        clone.setBackgroundUrl(backgroundUrl);
        clone.setIsJoined(isJoined);
        return clone;
    }

    /**
     * The same instance is equal; null or any other runtime class, subclasses included, is not;
     * otherwise activityId alone decides, e.g. two models with activityId 42 are equal even when
     * their status differs.
     */
    @Override
    public boolean equals(Object object)
    {
        boolean result = true;
        if (this != object) {
            if (object == null || getClass() != object.getClass()) {
                result = false;
            } else {
                ExerciseModel other = (ExerciseModel) object;
                if (activityId != (other.activityId)) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Folds the 64-bit activityId into 32 bits by XOR of its high and low halves, as Long.hashCode
     * does, so it agrees with equals; e.g. activityId (1L << 32) | 1 gives 1 ^ 1 = 0.
     */
    @Override
    public int hashCode()
    {
        return (int) (activityId ^ (activityId >>> 32));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getClubId() {
        return clubId;
    }

    public void setClubId(long clubId) {
        this.clubId = clubId;
    }

    public long getActivityId() {
        return activityId;
    }

    /**
     * Changing activityId while the model sits in a hash-based collection changes its hash, so the
     * collection may no longer find it.
     */
    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public int getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(int leaderId) {
        this.leaderId = leaderId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getThumbIcon() {
        return thumbIcon;
    }

    public void setThumbIcon(String thumbIcon) {
        this.thumbIcon = thumbIcon;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getConvergence() {
        return convergence;
    }

    public void setConvergence(String convergence) {
        this.convergence = convergence;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }
}
