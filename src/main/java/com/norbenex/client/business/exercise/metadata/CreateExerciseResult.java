/*
 * Plain holder for the reply to a creation: a chat group, activity and route ids, and a route
 * serial number, all set and read through accessors. Unlike the other holders it is not
 * Serializable, and both ids read 0 until they are set.
 */
package com.norbenex.client.business.exercise.metadata;

import com.norbenex.client.metadata.ChatGroup;

public class CreateExerciseResult
{
    private ChatGroup chatGroup;
    
    private long activityId;
    
    private long routeId;
    
    private String routeSerialNumber;
    
    public ChatGroup getChatGroup()
    {
        return chatGroup;
    }
    public void setChatGroup(ChatGroup chatGroup)
    {
        this.chatGroup = chatGroup;
    }
    public long getActivityId()
    {
        return activityId;
    }
    public void setActivityId(long activityId)
    {
        this.activityId = activityId;
    }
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
}
