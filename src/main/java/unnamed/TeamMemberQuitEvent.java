/*
 * EventBus payload posted when a member leaves, pairing the team and the departing user from the
 * parsed quit message; both are non-null when posted.
 */
package unnamed;

import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

/**
 * 团队成员退出事件。	 
*/
public class TeamMemberQuitEvent {
	private TeamInfo teamInfo;
	private UserInfo userInfo;
	
	public TeamMemberQuitEvent(TeamInfo teamInfo, UserInfo userInfo) {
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
