/*
 * EventBus payload carrying the parsed invitation; SystemMessageManager posts it before storing
 * the invitation as a message.
 */
package unnamed;

import com.norbenex.client.message.metadata.TeamInvitation;

/**
 * 团队邀请事件。	 
*/
public class TeamInvitationEvent {
	private TeamInvitation invitation;
	
	public TeamInvitationEvent(TeamInvitation invitation) {
		this.invitation = invitation;
	}

	public TeamInvitation getInvitation() {
		return this.invitation;
	}
}
