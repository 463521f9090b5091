/*
 * Route list query with a search keyword and paging by a since id and a page size, both of which
 * are 0 unless set.
 */
package com.norbenex.client.metadata;

public class ReqQueryRouteList {
	
	private String keyword;
	private long sinceId;
	private int pageSize;
	
	
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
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
