/*
 * Query parameter for one team's details, with teamId defaulting to 0.
 */
package com.norbenex.client.metadata;

public class QueryTeamInfo {
	
	private long teamId=0L;

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}
	

	
}
