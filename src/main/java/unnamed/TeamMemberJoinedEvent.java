/*
 * EventBus payload posted when a member joins, carrying the team with its leader set and the new
 * member, both built from the push.
 */
package unnamed;

import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

/**
 * 团队有新成员加入事件。	 
*/
public class TeamMemberJoinedEvent {
	private TeamInfo teamInfo;
	private UserInfo userInfo;
	
	public TeamMemberJoinedEvent(TeamInfo teamInfo, UserInfo userInfo) {
		this.teamInfo = teamInfo;
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return this.userInfo;
	}

	public TeamInfo getTeamInfo() {
		return this.teamInfo;
	}
	
}
