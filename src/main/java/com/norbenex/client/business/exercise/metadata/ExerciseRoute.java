package com.norbenex.client.business.exercise.metadata;

import java.io.Serializable;

public class ExerciseRoute implements Serializable
{
    private static final long serialVersionUID = 1L;

    private long routeId;

    private String routeSerialNumber;

    private String routeName;

    private double distance;

    private double upgradeDistance;

    private double altitude;

    private int level;

    private String startPoint;

    private String endPoint;

    private String descriptions;

    private String city;

    private String province;

    private long tag;

    public long getRouteId()
    {
        return routeId;
    }

    public void setRouteId(long routeId)
    {
        this.routeId = routeId;
    }

    public String getRouteSerialNumber()
    {
        return routeSerialNumber;
    }

    public void setRouteSerialNumber(String routeSerialNumber)
    {
        this.routeSerialNumber = routeSerialNumber;
    }

    public String getRouteName()
    {
        return routeName;
    }

    public void setRouteName(String routeName)
    {
        this.routeName = routeName;
    }

    public double getDistance()
    {
        return distance;
    }

    public void setDistance(double distance)
    {
        this.distance = distance;
    }

    public double getUpgradeDistance()
    {
        return upgradeDistance;
    }

    public void setUpgradeDistance(double upgradeDistance)
    {
        this.upgradeDistance = upgradeDistance;
    }

    public double getAltitude()
    {
        return altitude;
    }

    public void setAltitude(double altitude)
    {
        this.altitude = altitude;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public String getStartPoint()
    {
        return startPoint;
    }

    public void setStartPoint(String startPoint)
    {
        this.startPoint = startPoint;
    }

    public String getEndPoint()
    {
        return endPoint;
    }

    public void setEndPoint(String endPoint)
    {
        this.endPoint = endPoint;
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

    public long getTag()
    {
        return tag;
    }

    public void setTag(long tag)
    {
        this.tag = tag;
    }
}
