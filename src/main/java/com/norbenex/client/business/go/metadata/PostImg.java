package com.norbenex.client.business.go.metadata;

import java.io.Serializable;

/**
 * 时间轴状态（Post）里的一张图片：原图、缩略图和尺寸。
 */
public class PostImg implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 原图地址 */
	private String picUrl;

	/** 缩略图地址 */
	private String picThumbUrl;

	/** 图片宽 */
	private int width;

	/** 图片高 */
	private int height;

	/** 图片宽高比 */
	private float picScale;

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

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public float getPicScale() {
		return picScale;
	}

	public void setPicScale(float picScale) {
		this.picScale = picScale;
	}
}
