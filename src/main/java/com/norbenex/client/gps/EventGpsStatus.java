/*
 * Carries one GPS_STATUS value as an event object; the value is passed to the constructor, can be
 * replaced with setStatus and is read with getStatus.
 */
package com.norbenex.client.gps;

import com.dodola.rocoo.Hack;

/**
 * gps状态事件
 */
public class EventGpsStatus {

    public enum GPS_STATUS{
        GPS_CLOSE,GPS_OPEN,GPS_HIGH,GPS_LOW,GPS_VALID,GPS_IN_VALID,GPS_STOP;

        GPS_STATUS() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
    
  
    /**
     * The GPS_CLOSE default never outlives construction, because the only constructor overwrites
     * it, even with null.
     */
    private GPS_STATUS status=GPS_STATUS.GPS_CLOSE;
    
    /**
     * 构造函数
     *
     */
    public EventGpsStatus(GPS_STATUS mstatus){
        this.status=mstatus;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

	/**
	 * @return the status
	 */
	public GPS_STATUS getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(GPS_STATUS status) {
		this.status = status;
	}
	
	
}
