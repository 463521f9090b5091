package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 登录应答中的聊天(环信)账号和密码。
 */
public class HXAccount implements Serializable {

	private static final long serialVersionUID = 1L;
	private String account;
	private String passwd;

	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
}
