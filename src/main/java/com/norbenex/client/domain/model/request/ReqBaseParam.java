package com.norbenex.client.domain.model.request;

import java.io.Serializable;

/**
 * 分页请求的参数：从 sinceId 之后取 pageSize 条
 */
public class ReqBaseParam implements Serializable {
	private long sinceId;
	private int pageSize;

	public long getSinceId() {
		return sinceId;
	}

	public void setSinceId(long sinceId) {
		this.sinceId = sinceId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
