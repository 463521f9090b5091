package com.norbenex.client.domain.model;

import java.io.Serializable;

/**
 * 可邀请加入俱乐部的用户
 */
public class InviteUserModel implements Serializable {

	private long id;
	private String nickName;
	private String thumbIcon; // 头像
	private float distance; // 距离
	private boolean bCheckFlag; // 已选中
	private boolean bRemoveCheckFlag; // 已选中(移除)

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getThumbIcon() {
		return thumbIcon;
	}

	public void setThumbIcon(String thumbIcon) {
		this.thumbIcon = thumbIcon;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public boolean isbCheckFlag() {
		return bCheckFlag;
	}

	public void setbCheckFlag(boolean bCheckFlag) {
		this.bCheckFlag = bCheckFlag;
	}

	public boolean isbRemoveCheckFlag() {
		return bRemoveCheckFlag;
	}

	public void setbRemoveCheckFlag(boolean bRemoveCheckFlag) {
		this.bRemoveCheckFlag = bRemoveCheckFlag;
	}

}
