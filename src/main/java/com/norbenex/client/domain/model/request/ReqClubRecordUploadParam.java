/*
 * Extends ReqBaseParam with a float distance that reads 0 until set; the setter accepts any float
 * value.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

public class ReqClubRecordUploadParam extends ReqBaseParam{
	private float  distance;
	public ReqClubRecordUploadParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public float getDistance() {
		return distance;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
}
