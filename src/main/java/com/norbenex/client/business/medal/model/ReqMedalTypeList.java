package com.norbenex.client.business.medal.model;

/**
 * 
 * @ClassName: ReqMedalTypeList
 * @Description: 获取勋章列表的请求参数
 * 
 */
public class ReqMedalTypeList {
	private long userId;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
