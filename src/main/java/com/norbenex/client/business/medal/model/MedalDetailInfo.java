/*
 * Serializable holder for one medal's detail, carried inside RespMedalDetail. MedalDetailActivity
 * reads the icon URL, description, flags, grant time and completion percentage from it.
 */
package com.norbenex.client.business.medal.model;

import java.io.Serializable;

public class MedalDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Shown with "%.2f", so 87.5 displays as 87.50.
	 */
	private float completePercent;        //完成百分比
	/**
	 * Parsed with pattern yyyy-MM-dd HH:mm:ss; for a granted medal, null or empty gives an empty
	 * status.
	 */
	private String grantTime;             //固化时间
	/**
	 * The status logic treats only the value 1 as true for both flags, and a granted medal takes
	 * precedence over a completed one.
	 */
	private int isComplete;               //是否完成
	private int isGrant;                  //是否固化
	private String medalDescriptions;     //描述
	private long medalId;                 //勋章id
	private String medalName;             //勋章名称
	private String picUrl;                //图标地址
	public float getCompletePercent() {
		return completePercent;
	}
	public void setCompletePercent(float completePercent) {
		this.completePercent = completePercent;
	}
	public String getGrantTime() {
		return grantTime;
	}
	public void setGrantTime(String grantTime) {
		this.grantTime = grantTime;
	}
	public int getIsComplete() {
		return isComplete;
	}
	public void setIsComplete(int isComplete) {
		this.isComplete = isComplete;
	}
	public int getIsGrant() {
		return isGrant;
	}
	public void setIsGrant(int isGrant) {
		this.isGrant = isGrant;
	}
	public String getMedalDescriptions() {
		return medalDescriptions;
	}
	public void setMedalDescriptions(String medalDescriptions) {
		this.medalDescriptions = medalDescriptions;
	}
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
	
	
}
