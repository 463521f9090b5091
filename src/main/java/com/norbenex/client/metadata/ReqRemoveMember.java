package com.norbenex.client.metadata;

/**
 * request of kickTeam: the leader removes a member from the team.
 */
public class ReqRemoveMember {
	private long teamId;
	private long userId;

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
