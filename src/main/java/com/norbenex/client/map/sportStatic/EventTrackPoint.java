/*
 * Wraps one TrackPoint in a serializable carrier so it can be sent as a message; the constructor
 * and setter store the reference exactly as given.
 */
package com.norbenex.client.map.sportStatic;

import com.norbenex.client.metadata.TrackPoint;

import java.io.Serializable;

/*  
 *      轨迹点消息载体
 */
public class EventTrackPoint implements Serializable 
{
	
	private static final long serialVersionUID = 1L;
	private TrackPoint trackPoint;
	
	public EventTrackPoint(TrackPoint trackPoint) 
	{
		super();
		this.trackPoint = trackPoint;
	}
	
	public TrackPoint getTrackPoint() 
	{
		return trackPoint;
	}
	
	public void setTrackPoint(TrackPoint trackPoint) 
	{
		this.trackPoint = trackPoint;
	}
	
	

}
