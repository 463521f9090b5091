/*
 * Serializable carrier for a club's basic details: name, public status, description, icon file
 * path and an int event type, each with a plain getter and setter.
 */
package com.norbenex.client.domain.model.event;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class EventClubBaseInfo implements Serializable{
	private String clubName;
	private int publicStatus;
	private String descriptions;
	private String iconFilePath;
	/**
	 * Defaults to 0 until setnEventType is called, so 0 is also what an unset event type reads as.
	 */
	private int nEventType ;
	
	public EventClubBaseInfo() {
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
	public int getPublicStatus() {
		return publicStatus;
	}
	public void setPublicStatus(int publicStatus) {
		this.publicStatus = publicStatus;
	}
	public String getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
	public String getIconFilePath() {
		return iconFilePath;
	}
	public void setIconFilePath(String iconFilePath) {
		this.iconFilePath = iconFilePath;
	}
	/**
	 * The accessor names keep the field's lowercase n prefix, as getnEventType and setnEventType,
	 * and callers must use these exact names.
	 */
	public int getnEventType() {
		return nEventType;
	}

	public void setnEventType(int nEventType) {
		this.nEventType = nEventType;
	}
}
