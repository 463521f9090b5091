/*
 * Serializable holder for a club name, public status and description, each of which starts null.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class ReqBaseClubParam implements Serializable{
	private String clubName = null;
	private Integer publicStatus = null;
	private String descriptions = null;

	public ReqBaseClubParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	/**
	 * Precondition: setPublicStatus must have been called, because this getter unboxes the Integer
	 * field to int.
	 */
	public int getPublicStatus() {
		return publicStatus;
	}

	/**
	 * Takes a plain int, so once a status is set the field can no longer be put back to null
	 * through this setter.
	 */
	public void setPublicStatus(int publicStatus) {
		this.publicStatus = publicStatus;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
}
