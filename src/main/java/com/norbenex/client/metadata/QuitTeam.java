package com.norbenex.client.metadata;

/**
 * request of quitTeam: the team left (the leader ending it) and the user.
 */
public class QuitTeam {
	private long teamId;
	private String teamName;
	private long userId;

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
