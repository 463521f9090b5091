/*
 * Serializable set of tuning values with defaults: a point count of 3, two speed thresholds of
 * 5/3.6 and a track distance of 10. The setters accept any value without range checks.
 */
package com.norbenex.client.metadata;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class CyclingStaticSetParam implements Serializable{
    private int maxPoints = 3;
    /**
     * 5/3.6f is about 1.389, which is 5 after the usual km/h to m/s division by 3.6;
     * trackValidSpeed starts from the same value.
     */
    private float validSpeed = 5/3.6f;
    private float trackValidSpeed = 5/3.6f;
    private float trackDistance=10;
    public CyclingStaticSetParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    public int getMaxPoints() {
        return maxPoints;
    }
    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }
    public float getValidSpeed() {
        return validSpeed;
    }
    public void setValidSpeed(float validSpeed) {
        this.validSpeed = validSpeed;
    }
	/**
	 * @return the trackValidSpeed
	 */
	public float getTrackValidSpeed() {
		return trackValidSpeed;
	}
	/**
	 * @param trackValidSpeed the trackValidSpeed to set
	 */
	public void setTrackValidSpeed(float trackValidSpeed) {
		this.trackValidSpeed = trackValidSpeed;
	}
	/**
	 * @return the trackDistance
	 */
	public float getTrackDistance() {
		return trackDistance;
	}
	/**
	 * @param trackDistance the trackDistance to set
	 */
	public void setTrackDistance(float trackDistance) {
		this.trackDistance = trackDistance;
	}
	@Override
	public String toString() {
		
		// Prints only validSpeed and trackDistance; with the defaults this gives a speed of about
		// 1.389 and distance=10.0.
		return "speed="+this.validSpeed+","+
				"distance="+this.trackDistance
				;
	}


}
