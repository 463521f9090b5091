/*
 * Extends ReqBaseParam with its own long club id, which reads 0 until setClubId is called.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

public class ReqClubMemberListParam extends ReqBaseParam{
	private long clubId ;
	public ReqClubMemberListParam() {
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
