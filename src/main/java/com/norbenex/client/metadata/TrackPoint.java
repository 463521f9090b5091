/*
 * One sample on a recorded track: latitude, longitude, a date string, speed, elevation, distance
 * and two integer type codes. All numeric fields start at 0. The public constants are
 * number-format patterns for coordinates, speed and altitude.
 */
package com.norbenex.client.metadata;

import java.io.Serializable;

public class TrackPoint implements Serializable {
    private final String TAG = "TrackPoint";

    /**
     * In DecimalFormat pattern syntax this keeps at most five fraction digits; for example,
     * 116.3912345 becomes 116.39123.
     */
    public static final String PRECISION_FORMAT_LL = "####.#####";// for longtitude and latitude,
                                                                  // precision is accurate to meter
    public static final String PRECISION_FORMAT_SPEED = "###.##";
    public static final String PRECISION_FORMAT_ALTITUDE = "####.##"; // m

    private double mLatitude = 0;
    private double mLongitude = 0;
    private String mDate;
    private float mSpeed = 0;
    private double mElevation = 0;
    private float mDistance = 0;
    private int mType = 0;
    private int newChatType = 0;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public double getElevation() {
        return mElevation;
    }

    public void setElevation(double elevation) {
        mElevation = elevation;
    }

    public float getDistance() {
        return mDistance;
    }

    public void setDistance(float distance) {
        mDistance = distance;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getNewChatType() {
        return newChatType;
    }

    public void setNewChatType(int newChatType) {
        this.newChatType = newChatType;
    }

}
