package com.norbenex.client.domain.model;

import java.io.Serializable;

/**
 * 俱乐部的群聊
 */
public class ClubGroupModel implements Serializable {

	private String groupId; // 群聊ID

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

}
