/*
 * Serializable club edit parameters: a long club id plus name, description and public status that
 * all start null, so a field that was never set can be told apart from one that was.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class ClubParam implements Serializable{
	private long clubId;
	private String clubName = null;
	private String descriptions = null;
	/**
	 * Boxed Integer so the value can stay null when never set, unlike an int, which would read 0
	 * and be indistinguishable from a real status 0.
	 */
	private Integer publicStatus = null;
	
	public ClubParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public void setClubId(long clubId) {
		this.clubId = clubId;
	}
	public String getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
	public long getClubId() {
		return clubId;
	}
	public String getClubName() {
		return clubName;
	}
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	public Integer getPublicStatus() {
		return publicStatus;
	}
	public void setPublicStatus(Integer publicStatus) {
		this.publicStatus = publicStatus;
	}
}
