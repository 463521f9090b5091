// Stand-in for the EaseMob chat SDK (com.easemob.chat): the chat groups. There is no chat server: the groups
// are the ones that the app created or updated here, and "the server" answers from them.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.Hashtable;
import java.util.Map;

public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();

	private final Map<String, EMGroup> groups = new Hashtable<String, EMGroup>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public EMGroup getGroup(String groupId) {
		return groupId == null ? null : groups.get(groupId);
	}

	public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
		EMGroup group = getGroup(groupId);
		if (group == null) {
			throw new EaseMobException(EaseMobException.GROUP_NOT_EXIST, "group " + groupId + " does not exist");
		}
		return group;
	}

	public void createOrUpdateLocalGroup(EMGroup group) {
		groups.put(group.getGroupId(), group);
	}

	/** the chat server's side: the group is dissolved (its team is gone) */
	public void removeGroup(String groupId) {
		groups.remove(groupId);
	}
}
