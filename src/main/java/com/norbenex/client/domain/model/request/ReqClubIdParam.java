/*
 * Serializable base type holding one long club id, 0 until set; several request types here extend
 * it, most without adding any fields.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class ReqClubIdParam implements Serializable{
	private long clubId;
	
	public ReqClubIdParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public long getClubId() {
		return clubId;
	}
	public void setClubId(long clubId) {
		this.clubId = clubId;
	}
}
