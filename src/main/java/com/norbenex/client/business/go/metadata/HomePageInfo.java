package com.norbenex.client.business.go.metadata;

import com.norbenex.client.metadata.UserInfo;

import java.util.List;

/**
 * 个人主页：用户信息、骑行统计和最近发表的图片
 */
public class HomePageInfo {

	private UserInfo user;
	private HomeCyclingData cycling;
	private List<PostImg> picList;

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public HomeCyclingData getCycling() {
		return cycling;
	}

	public void setCycling(HomeCyclingData cycling) {
		this.cycling = cycling;
	}

	public List<PostImg> getPicList() {
		return picList;
	}

	public void setPicList(List<PostImg> picList) {
		this.picList = picList;
	}
}
