package com.norbenex.client.metadata;

/**
 * request of queryTeamMemberRealTimeScore: the team whose members' riding data is asked.
 */
public class QueryTeamMemberRealTimeScore {
	private long teamId;

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}
}
