/*
 * Carries the team and the user in a team-quit message as two plain references, set and read
 * through accessors with no checks.
 */
package com.norbenex.client.message.metadata;

import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

public class JQuitTeamMessage{
    private TeamInfo team;
    private UserInfo user;
	public TeamInfo getTeam() {
		return team;
	}
	public void setTeam(TeamInfo team) {
		this.team = team;
	}
	public UserInfo getUser() {
		return user;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
    
}
