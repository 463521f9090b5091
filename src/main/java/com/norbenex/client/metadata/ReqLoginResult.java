package com.norbenex.client.metadata;

import java.io.Serializable;
import java.util.List;

/**
 * 登录(login)的应答：用户信息、认证信息、登录时间、聊天账号和关联账户列表。
 */
public class ReqLoginResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private UserInfo user;
	private ReqAuthMsg auth;
	private String loginDate;
	private HXAccount imAuth;
	private List<AccountInfo> relationUserList;

	public UserInfo getUser() {
		return user;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
	public ReqAuthMsg getAuth() {
		return auth;
	}
	public void setAuth(ReqAuthMsg auth) {
		this.auth = auth;
	}
	public String getLoginDate() {
		return loginDate;
	}
	public void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
	}
	public HXAccount getImAuth() {
		return imAuth;
	}
	public void setImAuth(HXAccount imAuth) {
		this.imAuth = imAuth;
	}
	public List<AccountInfo> getRelationUserList() {
		return relationUserList;
	}
	public void setRelationUserList(List<AccountInfo> relationUserList) {
		this.relationUserList = relationUserList;
	}
}
