package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 解除关联账户(deleteUserRelation)请求中的账户：账号类型和授权ID。
 */
public class ReqDeleteReationMsg implements Serializable {

	private static final long serialVersionUID = 1L;
	private int accountType;
	private String authId;

	public static ReqDeleteReationMsg convertToReqDeleteReationMsg(AccountInfo account) {
		ReqDeleteReationMsg msg = new ReqDeleteReationMsg();
		msg.setAccountType(account.getAccountType());
		msg.setAuthId(account.getAuthId());
		return msg;
	}

	public int getAccountType() {
		return accountType;
	}
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
	public String getAuthId() {
		return authId;
	}
	public void setAuthId(String authId) {
		this.authId = authId;
	}
}
