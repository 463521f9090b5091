// Stand-in for the newer EaseMob chat SDK (com.hyphenate.chat): the chat groups, kept in the process by the
// com.easemob.chat.EMGroupManager stand-in.
package com.hyphenate.chat;

public class EMGroupManager {

	EMGroupManager() {
	}

	public EMGroup getGroup(String groupId) {
		com.easemob.chat.EMGroup group = com.easemob.chat.EMGroupManager.getInstance().getGroup(groupId);
		return group == null ? null : new EMGroup(group);
	}
}
