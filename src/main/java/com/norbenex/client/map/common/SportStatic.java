/*
 * Holds a live snapshot of one ride's statistics: current, maximum and average speed, the begin,
 * riding and total times, the total distance and the riding distance split into flat, uphill and
 * downhill parts, the current position, and the readings taken at the moment of peak speed and
 * peak elevation. The constructor calls reset, so every number starts at zero and both time
 * strings start empty rather than null. clone copies each field through its setter into a new
 * instance, so a caller can keep a fixed copy while the original keeps being updated. The getters
 * and setters neither check nor derive anything, so the code that updates a ride must keep related
 * fields consistent itself.
 */
package com.norbenex.client.map.common;

import android.util.Log;

import java.io.Serializable;

/**
 *     static : 静态的实时跑步数据   
 *     对于一次骑行数据，在骑行的同时，会把数据的目前状态实时记录在此
 *
 */
public class SportStatic implements Serializable
{
	/**
	 * Tag used only by print for its debug log line.
	 */
	private final String logTag = "SportStatic";

	private float curSpeed = 0;           //实时速度
	private float maxSpeed = 0;           //最大速度
	/**
	 * Text form of the time the maximum speed was reached; reset sets it to an empty string.
	 */
	private String timeForMaxSpeed;

	private float averageSpeed = 0;       //平均速度
	
	private long beginTime = 0;       //骑行开始时间
	private long ridingTime = 0;      //骑行时间
	private long sumTime = 0;         //总共用时
	
	private float distance = 0;      //当前总共的跑步距离
	
	private float ridingDistance   = 0;      //骑车距离

	/**
	 * The flat, uphill and downhill distances are separate fields and nothing in this class keeps
	 * them in step with ridingDistance.
	 */
	private float flatRiddingDistance = 0;      //骑车距离(平路)

	private float upRiddingDistance = 0;      //骑车距离(上坡)

	private float downRiddingDistance = 0;      //骑车距离(下坡)

	private double longitude = 0.0;          //当前位置：经度
	private double latitude = 0.0;        //当前位置：纬度
	private double elevation = 0.0;       //当前位置：海拔
	
	/**
	 * Distance already covered when maxSpeed was recorded; it belongs with eleForMaxSpeed and
	 * timeForMaxSpeed as one set of readings for that moment.
	 */
	private float distanceForMaxSpeed;     //最大速度时的距离

	
	private double maxElevation         =  0.0;   //最大海拔
	private String timeForMaxElevation;        //最大海拔时间
	/**
	 * Elevation at the moment maxSpeed was recorded.
	 */
	private double eleForMaxSpeed;


	/**
	 * Speed at the moment maxElevation was recorded; its setter is named setSpeedForMaxAltitude.
	 */
	private float  speedForMaxElevation = 0.0f;   //最大海拔时的速度
	


	/**
	 * reset repeats the field initializers and also sets the two time strings to "", which the
	 * initializers leave null.
	 */
	public SportStatic()
	{
	  reset();
	}
	
	/**
	 * Builds the copy with the no-argument constructor and then the setters rather than
	 * Object.clone, so a field added to the class is not copied unless a line is added here; the
	 * copy shares the two String references, which is harmless because strings are immutable.
	 */
	@Override
	public SportStatic clone() 
	{
		SportStatic rst = new SportStatic();
		
		{
			rst.setElevation(elevation);
			rst.setAverageSpeed(averageSpeed);
			rst.setCurSpeed(curSpeed);
			rst.setDistance(distance);
			rst.setLatitude(latitude);
			rst.setLongitude(longitude);
			rst.setMaxSpeed(maxSpeed);
			rst.setRidingDistance(ridingDistance);
			rst.setFlatRiddingDistance(flatRiddingDistance);
			rst.setUpRiddingDistance(upRiddingDistance);
			rst.setDownRiddingDistance(downRiddingDistance);
			rst.setRidingTime(ridingTime);
			rst.setBeginTime(beginTime);
			rst.setSumTime(sumTime);
			rst.setMaxElevation(maxElevation);
			rst.setDistanceForMaxSpeed(distanceForMaxSpeed);
			rst.setSpeedForMaxAltitude(speedForMaxElevation);
			rst.setEleForMaxSpeed(eleForMaxSpeed);
			rst.setTimeForMaxElevation(timeForMaxElevation);
			rst.setTimeForMaxSpeed(timeForMaxSpeed);

		}

		return rst;
	}
	
	/**
	 * Puts every value back to its construction state, so one instance can be reused for a new
	 * ride instead of allocating another.
	 */
	public void reset()
	{
		curSpeed = 0;          
		maxSpeed = 0;       
		timeForMaxSpeed = "";
		averageSpeed = 0; 

		beginTime = 0;   
		ridingTime = 0;      
		sumTime = 0;        
		
		distance = 0;     
		
		ridingDistance   = 0;     

		flatRiddingDistance = 0;    
		upRiddingDistance = 0;
		downRiddingDistance = 0;
    	
		longitude = 0.0;   
		latitude = 0.0;
		elevation = 0.0; 
		
		distanceForMaxSpeed = 0;      

		maxElevation      = 0.0;   
		timeForMaxElevation = "";

		speedForMaxElevation   = 0.0f;

		eleForMaxSpeed     = 0.0;
	}
	
	public float getCurSpeed() {
		return curSpeed;
	}

	public void setCurSpeed(float curSpeed) {
		this.curSpeed = curSpeed;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public float getAverageSpeed() {
		return averageSpeed;
	}

	public void setAverageSpeed(float averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

    public void setBeginTime(long val)
    {
        this.beginTime = val;
    }

    public long getBeginTime() 
    {
        return beginTime;
    }

	public long getSumTime() {
		return sumTime;
	}

	public void setSumTime(long sumTime) {
		this.sumTime = sumTime;
	}

	public long getRidingTime() {
		return ridingTime;
	}

	public void setRidingTime(long ridingTime) {
		this.ridingTime = ridingTime;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getRidingDistance() {
		return ridingDistance;
	}

	public void setRidingDistance(float ridingDistance) {
		this.ridingDistance = ridingDistance;
	}

	public float getFlatRiddingDistance() {
		return flatRiddingDistance;
	}

	public void setFlatRiddingDistance(float flatRiddingDistance)
	{
		this.flatRiddingDistance = flatRiddingDistance;
	}

	public float getUpRiddingDistance() {
		return upRiddingDistance;
	}

	public void setUpRiddingDistance(float upRiddingDistance)
	{
		this.upRiddingDistance = upRiddingDistance;
	}

	public float getDownRiddingDistance() {
		return downRiddingDistance;
	}

	public void setDownRiddingDistance(float downRiddingDistance)
	{
		this.downRiddingDistance = downRiddingDistance;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getElevation() {
		return elevation;
	}

	public void setElevation(double elevation) {
		this.elevation = elevation;
	}

	public float getDistanceForMaxSpeed() {
		return distanceForMaxSpeed;
	}

	public void setDistanceForMaxSpeed(float distanceForMaxSpeed) {
		this.distanceForMaxSpeed = distanceForMaxSpeed;
	}

	public double getMaxElevation() {
		return maxElevation;
	}

	public void setMaxElevation(double maxElevation) {
		this.maxElevation = maxElevation;
	}

	public float getSpeedForMaxElevation() {
		return speedForMaxElevation;
	}

	/**
	 * Writes speedForMaxElevation even though the name says altitude; the matching getter is
	 * getSpeedForMaxElevation.
	 */
	public void setSpeedForMaxAltitude(float speedForMaxElevation) {
		this.speedForMaxElevation = speedForMaxElevation;
	}

	/**
	 * Logs six of the fields at debug level; the label mMiddleSumTime carries ridingTime and
	 * mMiddleSumDistance carries ridingDistance.
	 */
	public void print()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("mCurSpeed =")
		.append(curSpeed).append(",mMaxSpeed =").append(maxSpeed)
		.append(",mAverageSpeed =").append(averageSpeed)
		.append(",mMiddleSumTime =").append(ridingTime).append(", mDistance =" )
		.append(distance).append(",mMiddleSumDistance =").append(ridingDistance);
		
		Log.d(logTag,sb.toString());
	}

	public double getEleForMaxSpeed() {
		return eleForMaxSpeed;
	}

	public void setEleForMaxSpeed(double eleForMaxSpeed) {
		this.eleForMaxSpeed = eleForMaxSpeed;
	}

	public String getTimeForMaxSpeed() {
		return timeForMaxSpeed;
	}

	public void setTimeForMaxSpeed(String timeForMaxSpeed) {
		this.timeForMaxSpeed = timeForMaxSpeed;
	}

	public String getTimeForMaxElevation() {
		return timeForMaxElevation;
	}

	public void setTimeForMaxElevation(String timeForMaxElevation) {
		this.timeForMaxElevation = timeForMaxElevation;
	}
}
