package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * the chat group of a team, an activity or a club: {"groupId":...}.
 */
public class ChatGroup implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public ChatGroup clone() {
		ChatGroup group = new ChatGroup();
		group.setGroupId(groupId);
		return group;
	}
}
