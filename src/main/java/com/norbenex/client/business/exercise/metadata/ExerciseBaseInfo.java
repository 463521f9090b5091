package com.norbenex.client.business.exercise.metadata;

import java.io.Serializable;

/**
 * 活动的基本信息: 名称、出发时间、里程、难度、集合地点、目的地、介绍
 */
public class ExerciseBaseInfo implements Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;

    private long activityId;

    private String activityName;

    private int leaderId;

    private String startTime;

    private double distance;

    private int level;

    private String convergence;

    private String destination;

    private String descriptions;

    private String city;

    private String province;

    private int totalCount;

    private int status;

    public long getActivityId()
    {
        return activityId;
    }

    public void setActivityId(long activityId)
    {
        this.activityId = activityId;
    }

    public String getActivityName()
    {
        return activityName;
    }

    public void setActivityName(String activityName)
    {
        this.activityName = activityName;
    }

    public int getLeaderId()
    {
        return leaderId;
    }

    public void setLeaderId(int leaderId)
    {
        this.leaderId = leaderId;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public double getDistance()
    {
        return distance;
    }

    public void setDistance(double distance)
    {
        this.distance = distance;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public String getConvergence()
    {
        return convergence;
    }

    public void setConvergence(String convergence)
    {
        this.convergence = convergence;
    }

    public String getDestination()
    {
        return destination;
    }

    public void setDestination(String destination)
    {
        this.destination = destination;
    }

    public String getDescriptions()
    {
        return descriptions;
    }

    public void setDescriptions(String descriptions)
    {
        this.descriptions = descriptions;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public int getTotalCount()
    {
        return totalCount;
    }

    public void setTotalCount(int totalCount)
    {
        this.totalCount = totalCount;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    @Override
    public ExerciseBaseInfo clone()
    {
        ExerciseBaseInfo info = new ExerciseBaseInfo();
        info.setActivityId(activityId);
        info.setActivityName(activityName);
        info.setLeaderId(leaderId);
        info.setStartTime(startTime);
        info.setDistance(distance);
        info.setLevel(level);
        info.setConvergence(convergence);
        info.setDestination(destination);
        info.setDescriptions(descriptions);
        info.setCity(city);
        info.setProvince(province);
        info.setTotalCount(totalCount);
        info.setStatus(status);
        return info;
    }
}
