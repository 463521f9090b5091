package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 发布分享的请求参数。
 */
public class ReqPublishSharing implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
