/*
 * Serializable relation request that bundles authorization data, a user and a verification code.
 */
package com.norbenex.client.metadata;

import java.io.Serializable;

public class ReqRelationMsg implements Serializable {

	private static final long serialVersionUID = -2201039419847840051L;
	/**
	 * Java serialization writes this field and the user too, so when they are set, ReqAuthMsg and
	 * UserInfo must be serializable or writing fails with NotSerializableException.
	 */
	private ReqAuthMsg auth;

	private UserInfo user;
	
	private String verifyCode;
	
	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public ReqAuthMsg getAuth() {
		return auth;
	}

	public void setAuth(ReqAuthMsg auth) {
		this.auth = auth;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}
}
