package com.norbenex.client.business.medal.model;

/**
 * 
 * @ClassName: ReqMedalDetail
 * @Description: 获取勋章详情的请求参数
 * 
 */
public class ReqMedalDetail {
	private long userId;
	private long medalId;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getMedalId() {
		return medalId;
	}

	public void setMedalId(long medalId) {
		this.medalId = medalId;
	}
}
