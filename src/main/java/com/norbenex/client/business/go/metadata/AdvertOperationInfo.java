package com.norbenex.client.business.go.metadata;

import java.io.Serializable;

/**
 * 时间轴顶部的一条广告：图片地址和点开后的网页地址。
 */
public class AdvertOperationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 广告图片地址 */
	private String sourceUrl;

	/** 点击广告打开的网页地址 */
	private String targetUrl;

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
