// Stand-in for the newer EaseMob chat SDK (com.hyphenate.chat): a chat group (a view of the com.easemob one).
package com.hyphenate.chat;

public class EMGroup {

	private final com.easemob.chat.EMGroup group;

	EMGroup(com.easemob.chat.EMGroup group) {
		this.group = group;
	}

	public String getGroupName() {
		return group.getGroupName();
	}
}
