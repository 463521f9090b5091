/*
 * Serializable summary of a medal. MedalDetailActivity receives it whole through the intent_data
 * extra and uses only medalId to request the detail.
 */
package com.norbenex.client.business.medal.model;

import java.io.Serializable;

/**
 * 
 * @ClassName: MedalInfo
 * @Description: 勋章
 * 
 */
public class MedalInfo implements Serializable{
	/**
	 * A fixed version id keeps the serialized form stable for intent extras.
	 */
	private static final long serialVersionUID = 1L;
	private long medalId;
	private String medalName;
	private String picUrl;
	private int isGrant;
	public long getMedalId() {
		return medalId;
	}
	public void setMedalId(long medalId) {
		this.medalId = medalId;
	}
	public String getMedalName() {
		return medalName;
	}
	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public int getIsGrant() {
		return isGrant;
	}
	public void setIsGrant(int isGrant) {
		this.isGrant = isGrant;
	}
	
}
