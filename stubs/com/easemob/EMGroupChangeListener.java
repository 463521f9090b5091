// Stand-in for the EaseMob chat SDK (com.easemob): listener of changes in the chat groups.
package com.easemob;

public interface EMGroupChangeListener {

	void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

	void onInvitationAccpted(String groupId, String invitee, String reason);

	void onInvitationDeclined(String groupId, String invitee, String reason);

	void onUserRemoved(String groupId, String groupName);

	void onGroupDestroy(String groupId, String groupName);

	void onApplicationReceived(String groupId, String groupName, String applicant, String reason);

	void onApplicationAccept(String groupId, String groupName, String accepter);

	void onApplicationDeclined(String groupId, String groupName, String decliner, String reason);
}
