/*
 * Adds a long radius to the club id inherited from ReqClubIdParam; both read 0 until set, and the
 * setter accepts any value.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

public class ReqClubMemberOfLbsParam extends ReqClubIdParam{
	private long radius;
	
	public ReqClubMemberOfLbsParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public long getRadius() {
		return radius;
	}
	public void setRadius(long radius) {
		this.radius = radius;
	}
	
}
