/*
 * Query parameter that names the team whose member scores are requested.
 */
package com.norbenex.client.metadata;

public class QueryMemberScore {
	
	private int teamId;

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
	
	
}
