package com.norbenex.client.metadata;

/**
 * request of queryUser: the nickname or phone number searched.
 */
public class QueryUser {
	private String param;

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
}
