/*
 * Holds a serializable latitude and longitude pair as doubles; the empty constructor leaves both
 * at 0.0, and the two-argument one stores them through the setters without range checks.
 */
package com.norbenex.client.map.view;

import java.io.Serializable;

public class LatLngData implements Serializable
{
    private double lat;
    private double lng;

    public LatLngData(double lat,double lng)
    {
        setLat(lat);
        setLng(lng);
    }

    public LatLngData(){}

    public double getLat() {
        return lat;
    }
    public void setLat(double lat) {
        this.lat = lat;
    }
    public double getLng() {
        return lng;
    }
    public void setLng(double lng) {
        this.lng = lng;
    }
}
