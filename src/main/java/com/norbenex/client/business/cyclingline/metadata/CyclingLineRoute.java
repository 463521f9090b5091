/*
 * Serializable wrapper that joins a route id, the route's base data and the UserInfo of its
 * creator. The accessors only get and set, so any field stays zero or null until it is set.
 */
package com.norbenex.client.business.cyclingline.metadata;

import com.norbenex.client.metadata.UserInfo;

import java.io.Serializable;

/**
 * 骑行路线及其创建者信息
 */
public class CyclingLineRoute implements Serializable {
	private static final long serialVersionUID = 1L;
	//	路线的ID号。
	private long id;
	//	路线的基本信息
	private CyclingLineBase route;
	//	路线创建者信息
	private UserInfo user;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public CyclingLineBase getRoute() {
		return route;
	}

	public void setRoute(CyclingLineBase route) {
		this.route = route;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}
}
