package com.norbenex.client.metadata;

/**
 * request of queryUserDetail: the user whose homepage (profile, medals, posts) is asked.
 */
public class ReqHomepage {
	private int userId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
