/*
 * Carries route data for an activity, bound to JSON through fastjson annotations. The GPX file URL
 * is the only field fastjson fills when parsing, and the only one it leaves out when writing JSON.
 * Every other field is written out but never read, so after parsing they keep their defaults (0 or
 * null) unless set in code. ExerciseEntryDataMapper copies only the URL into a route model.
 */
package com.norbenex.client.exercise.data.entry;

import com.alibaba.fastjson.annotation.JSONField;
import com.dodola.rocoo.Hack;

public class ExerciseRouteEntry {
    /**
     * Read from JSON on parsing, skipped when this object is serialized.
     */
    @JSONField(serialize = false)
    private String gpxFileUrl;

    /**
     * Written on serialization but ignored on parsing; the fields below follow the same rule.
     */
    @JSONField(deserialize = false)
    private float distance;

    @JSONField(deserialize = false)
    private String routeName;

    @JSONField(deserialize = false)
    private int level;

    @JSONField(deserialize = false)
    private float upgradeDistance;

    @JSONField(deserialize = false)
    private float altitude;

    @JSONField(deserialize = false)
    private String startPoint;

    @JSONField(deserialize = false)
    private String endPoint;

    @JSONField(deserialize = false)
    private String descriptions;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only gives the
     * constructor a reference to Hack.
     */
    public ExerciseRouteEntry() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getGpxFileUrl() {
        return gpxFileUrl;
    }

    public void setGpxFileUrl(String gpxFileUrl) {
        this.gpxFileUrl = gpxFileUrl;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getUpgradeDistance() {
        return upgradeDistance;
    }

    public void setUpgradeDistance(float upgradeDistance) {
        this.upgradeDistance = upgradeDistance;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }
}
