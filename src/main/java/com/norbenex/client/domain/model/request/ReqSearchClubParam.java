package com.norbenex.client.domain.model.request;

/**
 * 按关键字搜索的请求参数
 */
public class ReqSearchClubParam extends ReqBaseParam {
	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
