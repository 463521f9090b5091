package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 活动、路线的一张照片。
 */
public class ExercisePic implements Serializable {

	private static final long serialVersionUID = 1L;
	private String picUrl;
	private String picThumbUrl;

	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getPicThumbUrl() {
		return picThumbUrl;
	}
	public void setPicThumbUrl(String picThumbUrl) {
		this.picThumbUrl = picThumbUrl;
	}
}
