// Stand-in for the EaseMob chat SDK (com.easemob.chat): a chat group, kept in the process by EMGroupManager.
package com.easemob.chat;

public class EMGroup {

	private final String groupId;
	private String groupName;

	public EMGroup(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
