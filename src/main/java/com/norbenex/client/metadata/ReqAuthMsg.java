package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 账户认证信息：账号类型（0 手机/邮箱，1 微信，2 QQ，3 新浪微博 / 验证码登录），第三方授权ID或账户名、密码、验证码。
 */
public class ReqAuthMsg implements Serializable {

	private static final long serialVersionUID = 1L;
	private int accountType;
	private String authId;
	private String account;
	private String passwd;
	private String verifyCode;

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
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
