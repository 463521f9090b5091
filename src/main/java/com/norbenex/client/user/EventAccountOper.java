package com.norbenex.client.user;

import com.norbenex.client.metadata.RespAccountList;

import java.io.Serializable;

/**
 * 关联账户操作(relationUser、deleteUserRelation、relationUserList)的结果事件：应答码、请求类型、账号类型(-1 未指定)和账户列表。
 */
public class EventAccountOper implements Serializable {

	private static final long serialVersionUID = 1L;
	private int nCode;
	private String requestType;
	private int accountType;
	private RespAccountList accountList;

	public EventAccountOper(int nCode, String requestType, int accountType, RespAccountList accountList) {
		this.nCode = nCode;
		this.requestType = requestType;
		this.accountType = accountType;
		this.accountList = accountList;
	}

	public int getnCode() {
		return nCode;
	}

	public String getRequestType() {
		return requestType;
	}

	public RespAccountList getAccountList() {
		return accountList;
	}
}
