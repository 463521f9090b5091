/*
 * Location-based user query that adds the current longitude and latitude as doubles to the since
 * ID and page size inherited from ReqBasePage, so one object carries both position and paging.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;

public class ReqLbsUserParam extends ReqBasePage {
    /*当前经度*/
    private double lon;
    /*当前纬度*/
    private double lat;

    public ReqLbsUserParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
