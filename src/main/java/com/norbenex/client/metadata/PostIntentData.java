package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 打开动态里的骑行详情时随 Intent 传入：记录标识、记录所属用户和骑行类型
 */
public class PostIntentData implements Serializable {

	private static final long serialVersionUID = 1L;

	private long tag;
	private int userId;
	private int cyclingType;

	public long getTag() {
		return tag;
	}

	public void setTag(long tag) {
		this.tag = tag;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getCyclingType() {
		return cyclingType;
	}

	public void setCyclingType(int cyclingType) {
		this.cyclingType = cyclingType;
	}
}
