/*
 * Serializable bundle for a chosen exercise route: a track path, the route record itself and a
 * picture path, each set and read through plain accessors.
 */
package com.norbenex.client.business.cyclingline.metadata;

import com.norbenex.client.business.exercise.metadata.ExerciseRoute;

import java.io.Serializable;

/**
 * 选择的运动轨迹信息
 *
 */
public class SelectExeRouteInfo implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String trackPath;
    private ExerciseRoute routeInfo;
    private String picPath;
    
    public String getTrackPath() {
        return trackPath;
    }
    public void setTrackPath(String trackPath) {

        this.trackPath = trackPath;
    }
    public ExerciseRoute getRouteInfo() {

        return routeInfo;
    }
    public void setRouteInfo(ExerciseRoute routeInfo) {

        this.routeInfo = routeInfo;
    }
    public String getPicPath() {

        return picPath;
    }
    public void setPicPath(String picPath) {

        this.picPath = picPath;
    }
    
    
}
