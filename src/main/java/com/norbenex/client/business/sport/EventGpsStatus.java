/*
 * Carries one GPS_STATUS value as an event; the GPS_CLOSE default is always replaced by the
 * constructor argument, even when that argument is null.
 */
package com.norbenex.client.business.sport;

/**
 * GPS状态变化事件
 *
 */
public class EventGpsStatus {
    public static enum GPS_STATUS {
        GPS_CLOSE, GPS_OPEN, GPS_HIGH, GPS_LOW, GPS_VALID, GPS_IN_VALID,
    }

    private GPS_STATUS status = GPS_STATUS.GPS_CLOSE;

    public EventGpsStatus(GPS_STATUS status) {
        this.status = status;
    }

    public GPS_STATUS getStatus() {
        return status;
    }
}
